/*
 * Reducer that returns a copy of EpisodeViewState with its message cleared to null.
 */
package co.cytadex.television.presentation.fragments.episode

import episodestate.EpisodeViewState

object ClearMessageState : (EpisodeViewState) -> EpisodeViewState {
    override fun invoke(state: EpisodeViewState): EpisodeViewState = state.copy(message = null)
}
