package com.jalvatec.program.presentation.fragments.program

import com.jalvatec.kmp.program.presentation.DateFilter
import com.jalvatec.kmp.program.presentation.ProgramViewModel

internal class ProgramRouteSearchQueryFunction(private val viewModel: ProgramViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.episodeSearchQuery.value = query
        // Clearing the search also resets the date filter
        if (query.isBlank()) {
            // The filter is reset before reloadEpisodes so the reload runs unfiltered; the
            // selected range is cleared only afterwards.
            viewModel.dateFilter = DateFilter.DateFilterAll
            viewModel.reloadEpisodes()
            viewModel.selectedDateRange.value = null
        }
    }
}
