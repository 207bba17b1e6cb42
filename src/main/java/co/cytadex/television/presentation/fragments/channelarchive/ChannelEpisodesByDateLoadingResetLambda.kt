/*
 * State transform that changes only the loading flag and status, keeping the dates, episodes and
 * isLasted as they were. The date update callback uses it when the start date is unchanged.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus

class ChannelEpisodesByDateLoadingResetLambda(
    private val isLoading: Boolean,
    private val viewStatus: ViewStatus
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(c: ChannelArchiveState): ChannelArchiveState {
        return c.copy(
            isLoading = isLoading,
            viewStatus = viewStatus
        )
    }
}
