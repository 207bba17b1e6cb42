/*
 * Loading callback for a dated episode request that picks one of two transforms by comparing the
 * requested start date with the one in state. A new start date stores the range and clears the
 * list; otherwise only the loading flag and status change.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import app.episodes.DateRange
import state.updateState

class ChannelEpisodesByDateUpdateLambda(
    private val fromDate: String?,
    private val toDate: String?,
    private val model: ChannelArchiveViewModel
) : (Boolean, ViewStatus) -> Unit {
    override fun invoke(
        isLoading: Boolean,
        viewStatus: ViewStatus
    ) {
        // toDate reaches the state only together with a changed fromDate. A null fromDate always
        // takes the else branch, so the current range and list are kept.
        val dateRange = DateRange(fromDate, toDate)
        val state = model._episodesState
        // A new start date clears the list; otherwise only the loading state changes
        if (fromDate != null && fromDate != state.value.fromDate) {
            state.updateState(
                ChannelEpisodesByDateLoadingLambda(
                    viewStatus,
                    dateRange,
                    isLoading
                )
            )
        } else {
            state.updateState(
                ChannelEpisodesByDateLoadingResetLambda(
                    isLoading,
                    viewStatus
                )
            )
        }
    }
}
