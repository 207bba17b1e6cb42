package com.jalvatec.kmp.search.kids.presentation

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.PageSizeConfig
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCase
import com.jalvatec.kmp.ui.state.PagingState
import formatting.formatPoster
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search2.SearchItem
import search2.SearchRequestParam

/** The parental-control warning of the kids search: shown while kids mode is on, with its age range. */
data class KidsSearchParentalState(val isEnabled: Boolean = false, val minAge: String = "", val maxAge: String = "")

/**
 * The kids search (written from KidsSearchFragment's calls): the typed query ([queryFlow]) searches the kids ages'
 * catalogue page by page; an empty query lists the most searched. A tapped result is kept in the kids recent searches.
 */
class KidsSearchViewModel(
    private val kidsSearchUseCase: KidsSearchUseCase,
    private val mostSearchedUseCase: KidsMostSearchedUseCase,
    private val insertRecentSearchUseCase: InsertRecentSearchUseCase,
    private val parentalControlManager: ParentalControlManager,
    private val pageSizeConfig: PageSizeConfig,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(KidsSearchViewState())
    val uiState = _uiState.asStateFlow()

    private val _parentalControlState = MutableStateFlow(KidsSearchParentalState())
    val parentalControlState = _parentalControlState.asStateFlow()

    val queryFlow = MutableStateFlow("")
    var searchJob: Job? = null
    private var pageJob: Job? = null

    init {
        viewModelScope.launch {
            _parentalControlState.value = KidsSearchParentalState(
                parentalControlManager.isKidsModeEnabled(),
                parentalControlManager.getStartAge(),
                parentalControlManager.getEndAge(),
            )
        }
        observeSearchQuery()
    }

    fun getQuery(): String = queryFlow.value

    /** Each query (the current one first) replaces the list: its first page, or the most searched for an empty one. */
    fun observeSearchQuery() {
        searchJob = viewModelScope.launch {
            queryFlow.collectLatest { query ->
                pageJob?.cancel()
                _uiState.value = KidsSearchViewState(latestSearchedQuery = query, viewStatus = ViewStatus.LOADING)
                if (query.isEmpty()) {
                    mostSearchedUseCase(pageSizeConfig.maxPageSize).map { list ->
                        list.map { SearchItem.SearchItem(it.contentID, it.title, it.poster?.formatPoster(), it.type, it.age) }
                    }.show(emptyList(), true)
                } else {
                    search(query, emptyList()).show(emptyList(), false)
                }
            }
        }
    }

    /** The next page of the current query's results (the list's end reached), while no page is loading or failed. */
    fun reload() {
        val state = _uiState.value
        if (state.latestSearchedQuery.isEmpty() || state.pagingState != PagingState.IDLE) return
        loadNextPage(state)
    }

    /** Loads again the page that failed (the footer's retry). */
    fun refresh() {
        val state = _uiState.value
        if (state.latestSearchedQuery.isNotEmpty()) loadNextPage(state)
    }

    fun saveRecentSearch(item: SearchItem.SearchItem) {
        viewModelScope.launch { insertRecentSearchUseCase.insertRecentSearch(item, isKidsMode = true) }
    }

    private fun loadNextPage(state: KidsSearchViewState) {
        val shown = state.latestSearchedList
        _uiState.update {
            it.copy(pagingState = if (shown.isEmpty()) PagingState.EmptyAndLoading else PagingState.NotEmptyAndLoadingPaging)
        }
        pageJob = viewModelScope.launch { search(state.latestSearchedQuery, shown).show(shown, false) }
    }

    private suspend fun search(query: String, shown: List<SearchItem>): Result<List<SearchItem>> {
        val param = SearchRequestParam(
            text = query,
            ageStart = parentalControlManager.getStartAge(),
            ageEnd = parentalControlManager.getEndAge(),
            size = pageSizeConfig.maxPageSize,
            from = shown.count { it is SearchItem.SearchItem },
        )
        return kidsSearchUseCase(param, shown).map { it.items }
    }

    /** A loaded list replaces the shown one; fewer new results than a page end the paging. */
    private fun Result<List<SearchItem>>.show(shown: List<SearchItem>, isMostSearched: Boolean) {
        onSuccess { items ->
            val added = items.count { it is SearchItem.SearchItem } - shown.count { it is SearchItem.SearchItem }
            _uiState.update {
                it.copy(
                    latestSearchedList = items,
                    pagingState = when {
                        items.isEmpty() -> PagingState.EmptyAndNoContent
                        isMostSearched || added < pageSizeConfig.maxPageSize -> PagingState.NotEmptyAndEndPaging
                        else -> PagingState.IDLE
                    },
                    viewStatus = ViewStatus.SUCCESS,
                )
            }
        }.onFailure { error ->
            _uiState.update {
                it.copy(
                    pagingState = if (shown.isEmpty()) PagingState.EmptyAndRetry else PagingState.NotEmptyAndRetryPaging,
                    viewStatus = ViewStatus.FAILED,
                    message = error.message,
                )
            }
        }
    }
}
