/*
 * Holds the kids search screen's immutable state; every field has a default, so a no-argument
 * instance starts as INITIAL and EmptyAndLoading.
 */
package com.jalvatec.kmp.search.kids.presentation

import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import search2.SearchItem

data class KidsSearchViewState(
    val latestSearchedList: List<SearchItem> = emptyList(),
    val latestSearchedQuery: String = "",
    val pagingState: PagingState = PagingState.EmptyAndLoading,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
