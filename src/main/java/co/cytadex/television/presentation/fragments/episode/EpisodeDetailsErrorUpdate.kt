/*
 * Copies a failure status and a message that may be null into an EpisodeViewState. The copy keeps
 * the existing episode and every other field.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import episodestate.EpisodeViewState

internal class EpisodeDetailsErrorUpdate(
    private val viewStatus: ViewStatus,
    private val message: String?
) : (EpisodeViewState) -> EpisodeViewState {
    override fun invoke(state: EpisodeViewState): EpisodeViewState {
        return state.copy(viewStatus = viewStatus, message = message)
    }
}
