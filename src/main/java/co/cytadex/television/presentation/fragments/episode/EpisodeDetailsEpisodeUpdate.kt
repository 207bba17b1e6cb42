/*
 * Stores a loaded episode, which may be null, and its view status into an EpisodeViewState. The
 * copy leaves the message and all other fields as they were.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import episodestate.EpisodeViewState

internal class EpisodeDetailsEpisodeUpdate(
    private val episode: Episode?,
    private val viewStatus: ViewStatus
) : (EpisodeViewState) -> EpisodeViewState {
    override fun invoke(state: EpisodeViewState): EpisodeViewState {
        return state.copy(episode = episode, viewStatus = viewStatus)
    }
}
