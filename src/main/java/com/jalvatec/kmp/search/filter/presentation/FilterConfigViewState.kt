/*
 * Immutable screen state for the filter list, replaced through copy in FilterViewModel.
 */
package com.jalvatec.kmp.search.filter.presentation

import app.search.filter.FilterData
import co.cytadex.base.enum_.ViewStatus

data class FilterConfigViewState(
    val isLoading: Boolean = false,
    val data: FilterData? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
