/*
 * Stores the loaded episode, possibly null, and its status in episodeState, then asks the view
 * model for archive and favorite data.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import state.updateState

internal class EpisodeDetailsSuccessCallback(
    private val model: EpisodeViewModel,
    private val episodeId: String
) : (Episode?, ViewStatus) -> Unit {
    override fun invoke(episode: Episode?, status: ViewStatus) {
        val block = EpisodeDetailsEpisodeUpdate(episode, status)
        model.episodeState.updateState(block)
        // Runs only after the state update, with the episodeId given at construction.
        model.fetchArchiveFavorite(episodeId)
    }
}
