/*
 * Wraps a failure message and status in an EpisodeDetailsErrorUpdate and applies it to the view
 * model's episodeState, not the list state.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

internal class EpisodeDetailsErrorCallback(private val model: EpisodeViewModel) :
    (String?, ViewStatus) -> Unit {
    override fun invoke(message: String?, status: ViewStatus) {
        val block = EpisodeDetailsErrorUpdate(status, message)
        model.episodeState.updateState(block)
    }
}
