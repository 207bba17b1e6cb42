/*
 * Applies a date filter change to the view model: it stores the chosen DateFilter, refreshes the
 * label and then pushes the nullable episode filter into dateFilterFlow.
 */
package com.jalvatec.program.presentation.fragments.program

import app.tv.model.ProgramEpisodeDateFilter
import com.jalvatec.kmp.program.presentation.DateFilter
import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class DateFilterChangeHandler(
    private val viewModel: ProgramViewModel
) {
    operator fun invoke(filter: ProgramEpisodeDateFilter?, dateFilter: DateFilter) {
        viewModel.selectedDateFilter = dateFilter
        viewModel.updateDateFilterLabel()
        // Assigned last, after selectedDateFilter has been set and updateDateFilterLabel has run
        // on it; a null filter is stored as is.
        viewModel.dateFilterFlow.value = filter
    }
}
