/*
 * Opens the date picker at the selected date and reports the choice through
 * ShowDatePickerCallback.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import datepicker.DatePickerDialog

class ShowDatePickerAction(private val fragment: ChannelArchiveFragment) : () -> Unit {
    override fun invoke() {
        val state = fragment.viewModel.dateSelectionState.value
        // With no selection, index 2 is used, so the dates list must then hold at least three
        // entries.
        val todayIndex = state.selectedIndex ?: 2
        val initialMillis = state.dates[todayIndex].date.time
        val callback = ShowDatePickerCallback(fragment)
        DatePickerDialog(fragment.requireContext()).show(initialMillis, callback)
    }
}
