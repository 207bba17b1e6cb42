/*
 * Records a failed episode load in the view model's episode state. When called with an error
 * message, status and code, it replaces the state with a copy that stops loading and stores those
 * error details.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import state.updateState

class ChannelEpisodesByDateErrorLambda(
    private val model: ChannelArchiveViewModel
) : (String, ViewStatus, Int) -> Unit {
    override fun invoke(
        error: String,
        viewStatus: ViewStatus,
        code: Int
    ) {
        val state = model._episodesState
        state.updateState(
            object : (ChannelArchiveState) -> ChannelArchiveState {
                override fun invoke(c: ChannelArchiveState): ChannelArchiveState {
                    // The episode list is replaced with an empty one, so after a failure nothing
                    // from an earlier load stays on screen.
                    return c.copy(
                        isLoading = false,
                        viewStatus = viewStatus,
                        episodes = ArrayList(),
                        code = code,
                        message = error
                    )
                }
            }
        )
    }
}
