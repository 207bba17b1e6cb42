/*
 * Hands the dates to the date adapter. When an index is selected, it scrolls there and, if that
 * day differs from the loaded one, requests episodes between the day's start and end strings.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import dates.DateRangeUtil
import state.DateSelectionState

class DateSelectionCollector(private val fragment: ChannelArchiveFragment) : (DateSelectionState) -> Unit {
    override fun invoke(dateState: DateSelectionState) {
        fragment.dateAdapter?.x(dateState.dates.toList())
        dateState.selectedIndex?.let { selectedIndex ->
            val rvDates = fragment.binding.rvDates
            rvDates.post(ScrollToDateRunnable(rvDates, selectedIndex, fragment))
            val viewModel = fragment.viewModel
            // Reads viewModel.dates, so selectedIndex must be valid in that list, not only in
            // dateState.dates.
            val selectedItem = viewModel.dates[selectedIndex]
            val millis = selectedItem.date.time
            val startDate = DateRangeUtil.startOfDay(millis).c() as String
            // Skipping an unchanged start date avoids refetching the same day on every
            // re-emission.
            if (startDate != viewModel.episodesState.value.selectedDate) {
                val newEndDate = DateRangeUtil.endOfDay(millis).c() as String
                viewModel.getChannelEpisodesByDate(startDate, newEndDate)
            }
        }
    }
}
