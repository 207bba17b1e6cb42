package co.cytadex.television.presentation.fragments.channelarchive

import archivestate.ChannelArchiveState
import co.cytadex.base.enum_.ViewStatus
import daterange.DateRange

/**
 * Starts a new range: the list is emptied and isLasted reset, so the end flag of the previous
 * range does not carry over.
 */
class ChannelEpisodesByDateLoadingLambda(
    private val viewStatus: ViewStatus,
    private val dateRange: DateRange,
    private val isLoading: Boolean
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(c: ChannelArchiveState): ChannelArchiveState {
        return c.copy(
            isLoading = isLoading,
            isLasted = false,
            viewStatus = viewStatus,
            fromDate = dateRange.from,
            toDate = dateRange.to,
            episodes = ArrayList()
        )
    }
}
