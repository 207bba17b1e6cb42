/*
 * Drives a video search with no search text, narrowed only by the chosen filter items, and exposes
 * the results and the chosen filters as two read-only state flows. A filter change first clears
 * the results and sets a loading paging state, then stores the new filter list. vodSearch reads
 * that list, turns it into a request through the extractor helpers, and writes the accumulated
 * results back with a derived paging state. Each filter change also reports an analytics search
 * query, and result clicks are reported with the same filter summary from buildSearchParams.
 */
package com.jalvatec.kmp.search.vodbyfilter.presentation

import com.jalvatec.kmp.PageSizeConfig
import generated.search.common.SearchFeature
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackSearchQuery
import com.jalvatec.kmp.analytics.thirdparty.trackSearchResultClick
import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCase
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import searchmapping.toSearchItemType
import search2.SearchItem
import search2.SearchRequestParam
import app.analytics.ClickedSearchItem2 as ClickedSearchItem
import app.analytics.SearchFilters2 as SearchFilters
import search.filter.AgeSerializer
import search.filter.CountryExtractor
import search.filter.ExcludeItemFilter
import search.filter.GenreExtractor
import search.filter.YearExtractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VodByFilterViewModel(
    selectedFilter: List<Filter.Item<*>>,
    private val vodSearchUseCase: VodSearchUseCase,
    private val genreFilter: GenreExtractor,
    private val countryFilter: CountryExtractor,
    private val yearRangeFilter: YearExtractor,
    private val ageLevelFilter: AgeSerializer,
    private val filterRemover: ExcludeItemFilter,
    private val analyticsTracker: AnalyticsTracker,
    private val pageSizeProvider: PageSizeConfig,
): BaseViewModel() {

    /**
     * Handle of the running search. vodSearch returns early while it is active, so a page request
     * made during loading is dropped rather than queued.
     */
    private var searchJob: Job? = null
    private val viewStateFlow = MutableStateFlow(VodFilterViewState())
    val viewState = viewStateFlow.asStateFlow()

    private val selectedFilterFlow = MutableStateFlow(SelectedFilterViewState())
    val selectedFilterState = selectedFilterFlow.asStateFlow()

    init {
        // The starting state holds null filters, which read as an empty list. An empty constructor
        // list therefore matches it and only logs analytics, while a non-empty list resets the
        // results and is stored.
        setSelectedFilters(selectedFilter)
    }

    /**
     * Null means nothing has been chosen yet, so callers always get a list.
     */
    private fun getSelectedFilters(): List<Filter.Item<*>> = selectedFilterState.value.selectedFilter ?: emptyList()

    /**
     * Current accumulated results; their count is the offset used for the next page.
     */
    private fun getVodList() = viewState.value.recentSearchedList

    fun removeItemFromFilterSelected(item: Filter.Item<*>) {
        // The results are cleared at once, before the reduced filter list is stored, so the screen
        // shows an empty loading state until new results arrive.
        viewStateFlow.update {
            it.copy(
                recentSearchedList = emptyList(),
                pagingState = PagingState.EmptyAndLoading
            )
        }
        viewModelScope.launch {
            // excludeSameTitle receives the removed item and the current selection, and the list
            // it returns replaces the whole selection.
            val list = filterRemover.excludeSameTitle(item, getSelectedFilters())
            selectedFilterFlow.update {
                SelectedFilterViewState(
                    selectedFilter = list
                )
            }
        }

        viewModelScope.launch {
            // The search term is empty because this screen searches by filters alone.
            analyticsTracker.trackSearchQuery("", buildSearchParams(), viewModelScope)
        }
    }

    fun sendSearchClickVod(searchVod: SearchItem.SearchItem, position: Int) {
        viewModelScope.launch {
            // The position is shifted by one, so the item at index 0 is reported as 1. A missing
            // id is sent as an empty string.
            analyticsTracker.trackSearchResultClick(
                searchTerm = "",
                clickedItem = ClickedSearchItem(
                    id = searchVod.id ?: "",
                    type = searchVod.contentType.toSearchItemType(),
                    position = position + 1,
                    title = searchVod.title
                ),
                filters = buildSearchParams(),
                feature = SearchFeature.SEARCH,
                coroutineScope = viewModelScope
            )
        }
    }

    fun setSelectedFilters(newFilterSelect: List<Filter.Item<*>>) {
        // List equality compares elements, so sending the same items in the same order leaves the
        // results intact and only logs the query again.
        if (newFilterSelect == getSelectedFilters()) {
            viewModelScope.launch {
                analyticsTracker.trackSearchQuery("", buildSearchParams(), viewModelScope)
            }
            return
        }

        // Clearing the results before storing the new filters keeps old results from showing next
        // to the new selection.
        viewModelScope.launch {
            viewStateFlow.update {
                it.copy(
                    recentSearchedList = emptyList(),
                    pagingState = PagingState.EmptyAndLoading
                )
            }
            selectedFilterFlow.update {
                SelectedFilterViewState(
                    selectedFilter = newFilterSelect
                )
            }
        }
        viewModelScope.launch {
            analyticsTracker.trackSearchQuery("", buildSearchParams(), viewModelScope)
        }
    }

    fun vodSearch(isPaging: Boolean) {
        if (searchJob?.isActive == true) {
            return
        }
        searchJob = viewModelScope.launch {
            try {
                viewStateFlow.update {
                    it.copy(
                        pagingState = if (it.recentSearchedList.isEmpty()) {
                            PagingState.EmptyAndLoading
                        } else {
                            PagingState.NotEmptyAndLoadingPaging
                        },
                        viewStatus = ViewStatus.LOADING
                    )
                }

                // A paged request starts at the number of results already held and passes that
                // list along, so 20 loaded items ask for the page that starts at 20. A fresh
                // search starts at 0 with no prior list.
                vodSearchUseCase.invoke(
                    param = SearchRequestParam(
                        text = "",
                        genre = genreFilter.extractGenres(getSelectedFilters()),
                        country = countryFilter.extractCountries(getSelectedFilters()),
                        miladiGte = yearRangeFilter.extractYear(getSelectedFilters())?.first?.toString(),
                        miladiLte = yearRangeFilter.extractYear(getSelectedFilters())?.second?.toString(),
                        ageLimit = ageLevelFilter.formatAgeGroups(getSelectedFilters()),
                        size = pageSizeProvider.maxPageSize,
                        from = if (isPaging) {
                            getVodList().size
                        } else {
                            0
                        }
                    ),
                    recentSearchList = if (isPaging) {
                        getVodList()
                    } else {
                        emptyList()
                    }
                ).onSuccess { searchResult ->
                    viewStateFlow.update {
                        it.copy(
                            recentSearchedList = searchResult,
                            pagingState = if ((if (isPaging) it.recentSearchedList else emptyList()).isEmpty() && searchResult.isEmpty()) {
                                PagingState.EmptyAndNoContent
                            } else {
                                // With a max page size of 20 and 20 items held, 35 results mean 15
                                // new items, which is fewer than 20, so paging ends. 40 results
                                // mean 20 new items, so paging stays idle.
                                if (searchResult.size - (if (isPaging) it.recentSearchedList.size else 0) < pageSizeProvider.maxPageSize) {
                                    PagingState.NotEmptyAndEndPaging
                                } else {
                                    PagingState.IDLE
                                }
                            },
                            viewStatus = ViewStatus.SUCCESS
                        )
                    }

                }.onFailure { throwable ->
                    viewStateFlow.update {
                        it.copy(
                            pagingState = if (it.recentSearchedList.isEmpty()) {
                                PagingState.EmptyAndRetry
                            } else {
                                PagingState.NotEmptyAndRetryPaging
                            },
                            message = throwable.message,
                            viewStatus = ViewStatus.FAILED
                        )
                    }
                }
            } finally {
                searchJob?.cancel()
            }

        }
    }

    /**
     * Builds the analytics filter summary with the same extractors used for the request. The age
     * string is split on commas into a list, and year bounds that are not Int become null.
     */
    private fun buildSearchParams(): SearchFilters {
        val selectedFilters = getSelectedFilters()

        return SearchFilters(
            genres = genreFilter.extractGenres(selectedFilters),
            countries = countryFilter.extractCountries(selectedFilters),
            ageGroups = ageLevelFilter.formatAgeGroups(selectedFilters)?.split(","),
            gregorianYearFrom = yearRangeFilter.extractYear(selectedFilters)?.first as? Int,
            gregorianYearTo = yearRangeFilter.extractYear(selectedFilters)?.second as? Int
        )
    }
}
