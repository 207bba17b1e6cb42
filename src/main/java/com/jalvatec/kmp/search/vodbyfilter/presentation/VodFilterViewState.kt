/*
 * Snapshot of the filtered search screen: the accumulated results, their paging and load status,
 * and the last failure message. The view model replaces it as a whole through copy.
 */
package com.jalvatec.kmp.search.vodbyfilter.presentation

import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import search2.SearchItem

data class VodFilterViewState(
    val recentSearchedList: List<SearchItem> = emptyList(),
    val pagingState: PagingState = PagingState.EmptyAndLoading,
    val message: String? = null,
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val genre: String? = null,
    val country: String? = null,
    val year: String? = null,
    val ageLevel: String? = null,
)
