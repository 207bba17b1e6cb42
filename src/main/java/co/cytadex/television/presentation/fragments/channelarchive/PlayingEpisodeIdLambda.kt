/*
 * State transform that copies an episode state with playingEpisodeId set to the given id, leaving
 * every other field as it was.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.EpisodeViewState

class PlayingEpisodeIdLambda(
    private val value: String
) : (EpisodeViewState) -> EpisodeViewState {
    override fun invoke(state: EpisodeViewState): EpisodeViewState {
        return state.copy(playingEpisodeId = value)
    }
}
