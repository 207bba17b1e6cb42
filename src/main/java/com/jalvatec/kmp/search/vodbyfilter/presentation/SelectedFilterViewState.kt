/*
 * Holds the chosen filter items; null is read as no filters.
 */
package com.jalvatec.kmp.search.vodbyfilter.presentation

import com.jalvatec.kmp.search.filter.domain.model.Filter

data class SelectedFilterViewState(
    val selectedFilter: List<Filter.Item<*>>? = null
)
