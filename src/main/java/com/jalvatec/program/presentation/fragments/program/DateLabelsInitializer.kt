/*
 * Builds the three date button labels from the given strings, stores them on the view model and
 * then refreshes the date filter label.
 */
package com.jalvatec.program.presentation.fragments.program

import com.jalvatec.kmp.program.presentation.DateButtonLabels
import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class DateLabelsInitializer(
    private val viewModel: ProgramViewModel,
    private val chooseDateLabel: String,
    private val todayLabel: String,
    private val lastWeekLabel: String,
) {
    fun run() {
        viewModel.dateLabels = DateButtonLabels(chooseDateLabel, todayLabel, lastWeekLabel)
        // Runs after dateLabels is assigned, so the refresh can read the new label set.
        viewModel.updateDateFilterLabel()
    }
}
