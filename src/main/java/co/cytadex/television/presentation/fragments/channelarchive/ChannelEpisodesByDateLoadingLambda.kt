/*
 * Builds the state transform used when a load starts over a new date range. It stores that range's
 * from and to dates along with the given loading flag and status.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState as ChannelArchiveState
import app.episodes.DateRange
import co.cytadex.base.enum_.ViewStatus

class ChannelEpisodesByDateLoadingLambda(
    private val viewStatus: ViewStatus,
    private val dateRange: DateRange,
    private val isLoading: Boolean
) : (ChannelArchiveState) -> ChannelArchiveState {
    override fun invoke(c: ChannelArchiveState): ChannelArchiveState {
        // isLasted is reset and the list emptied, so paging for the new range starts over from
        // nothing.
        return c.copy(
            isLoading = isLoading,
            isLasted = false,
            viewStatus = viewStatus,
            fromDate = dateRange.fromDate,
            toDate = dateRange.toDate,
            episodes = ArrayList()
        )
    }
}
