package com.jalvatec.program.presentation.fragments.program

import com.jalvatec.kmp.program.presentation.DateFilter
import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class ProgramRouteSearchQueryFunction(private val viewModel: ProgramViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.episodeSearchQuery.value = query
        // Clearing the search also resets the date filter
        if (query.isBlank()) {
            // The filter and its label are reset before the range is cleared, which reloads the episodes unfiltered.
            viewModel.selectedDateFilter = DateFilter.DateFilterAll
            viewModel.updateDateFilterLabel()
            viewModel.dateFilterFlow.value = null
        }
    }
}
