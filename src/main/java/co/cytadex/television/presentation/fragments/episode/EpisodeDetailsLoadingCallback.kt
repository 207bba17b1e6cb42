/*
 * Writes the loading flag and status into the view model's episodeListState through
 * EpisodeDetailsLoadingUpdate, even though the episode itself lives in episodeState.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

internal class EpisodeDetailsLoadingCallback(private val model: EpisodeViewModel) :
    (Boolean, ViewStatus) -> Unit {
    override fun invoke(isLoading: Boolean, status: ViewStatus) {
        val block = EpisodeDetailsLoadingUpdate(isLoading, status)
        model.episodeListState.updateState(block)
    }
}
