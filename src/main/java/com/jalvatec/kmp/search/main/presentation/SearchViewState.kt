/*
 * Immutable UI state for the search screen. It holds the shown items, the last query, paging and
 * loading status, and the selected filters. Every field has a default, so an empty instance is the
 * initial state.
 */
package com.jalvatec.kmp.search.main.presentation

import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import search2.SearchItem

data class SearchViewState(
    val recentSearchedList: List<SearchItem>? = null,
    val latestSearchedQuery: String = "",
    val pagingState: PagingState = PagingState.EmptyAndLoading,
    val message: String? = null,
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val genre: List<String>? = null,
    val country: List<String>? = null,
    val year: Pair<*, *>? = null,
    val ageLevel: String? = null
)
