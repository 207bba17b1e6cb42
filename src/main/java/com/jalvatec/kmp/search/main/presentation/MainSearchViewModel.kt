/*
 * Drives a search screen from a query string and a filter selection, publishing results, paging
 * status and view status through one state flow. Text written to the public query flow passes a
 * minimum-length check and a duplicate check, then either loads trending content (blank query, no
 * filters) or runs a filtered search. Filter changes and clearing recents restart that observer so
 * the current query runs again. Pagination asks for the next page using the size of the first
 * group as the offset. Each successful response stores a query id and references, which later
 * click analytics send along.
 */
package com.jalvatec.kmp.search.main.presentation

import com.jalvatec.kmp.PageSizeConfig
import generated.search.common.SearchFeature
import generated.search.common.SearchItemType
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.filter.domain.model.Filter
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetSearchSectionsUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCase
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import app.config3.AppConfigDefaults
import search.filter.AgeSerializer
import search.filter.CountryExtractor
import search.filter.ExcludeItemFilter
import search.filter.GenreExtractor
import search.filter.YearExtractor
import filterstate.FilterSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.analytics.ClickedSearchItem2 as ClickedSearchItem
import app.analytics.SearchFilters2 as SearchFilters
import app.analytics.SearchReferences2 as SearchReferences
import searchmapping.toSearchFeature
import searchmapping.toSearchItemType
import searchmapping.toSearchQuery
import search2.SearchEvent
import search2.SearchItem
import search2.SearchRequestParam
import app.serializer.DataCodec
import co.cytadex.base.BaseViewModel

/**
 * Each of the injected mappers turns the selected filter items into one field of the search state
 * (genre, country, year, age level). Those fields are then copied into every request.
 */
class MainSearchViewModel(
    private val searchPagedUseCase: GetSearchSectionsUseCase,
    private val trendingSearchUseCase: GetTrendSearchUseCase,
    private val channelFilterMapper: GenreExtractor,
    private val genreFilterMapper: CountryExtractor,
    private val yearFilterMapper: YearExtractor,
    private val durationFilterMapper: AgeSerializer,
    private val filterItemToggler: ExcludeItemFilter,
    private val saveRecentSearchUseCase: InsertRecentSearchUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val appConfig: PageSizeConfig,
    private val settingsRepository: DataCodec,
    private val clearRecentSearchesUseCase: ClearRecentSearchUseCase
) : BaseViewModel() {

    /**
     * The helpers take the view model as an argument because companion functions have no instance
     * of their own.
     */
    companion object {
        /**
         * This is called inside state updates, so model.searchResults still holds the list from
         * before the new page. The difference in counts is therefore the number of items this page
         * added. For example, with maxPageSize 20, going from 20 to 35 items adds 15, which is
         * below 20, so the state becomes NotEmptyAndEndPaging. Going from 20 to 40 adds 20, which
         * gives IDLE. If neither list has anything, the result is EmptyAndNoContent when a query
         * exists and IDLE otherwise.
         */
        private fun computePagingState(model: MainSearchViewModel, responses: List<SearchItem>?): PagingState {
            val searchResultsEmpty = model.searchResults.isNullOrEmpty()
            val responsesEmpty = responses.isNullOrEmpty()
            return when {
                searchResultsEmpty && responsesEmpty && model.searchQuery.isNotEmpty() -> PagingState.EmptyAndNoContent
                searchResultsEmpty && responsesEmpty -> PagingState.IDLE
                (getResultCount(responses) - getResultCount(model.searchResults)) < model.appConfig.maxPageSize -> PagingState.NotEmptyAndEndPaging
                else -> PagingState.IDLE
            }
        }

        /**
         * Counts only the items of the first SearchGroupItem; other item kinds are ignored. A null
         * list, or one with no group, gives 0. This count is also used as the request offset.
         */
        private fun getResultCount(responses: List<SearchItem>?): Int {
            return responses?.filterIsInstance<SearchItem.SearchGroupItem>()?.firstOrNull()?.items?.size ?: 0
        }
    }

    // Search paging
    private var searchQueryJob: Job? = null
    /**
     * Holds the running page load, so a second scroll trigger cannot start an overlapping request.
     */
    private var searchPaginationJob: Job? = null
    /**
     * Starts at 2 and is replaced by the configured value once the read launched in init finishes.
     * Queries checked before then are measured against 2.
     */
    private var minimumSearchCharacters: Int = 2
    /**
     * Set from the last successful response, then attached to click analytics.
     */
    private var searchId: String? = null
    private var searchSession: SearchReferences? = null

    // State management
    private val _searchState = MutableStateFlow(SearchViewState())
    /**
     * Read-only view for the UI. Changes go through the update calls in this class.
     */
    val searchStateFlow = _searchState.asStateFlow()
    
    private val _filterSelectedState = MutableStateFlow(FilterSelection())
    val filterSelectedFlow = _filterSelectedState.asStateFlow()
    
    /**
     * Public and mutable so the UI can write query text directly; the observer started in
     * startSearchQueryObserver reacts to each value.
     */
    val _searchQueryState = MutableStateFlow("")

    /**
     * Returns whatever list the state currently shows, whether recent searches, trending items or
     * search results.
     */
    val searchResults: List<SearchItem>? get() = _searchState.value.recentSearchedList
    val searchQuery: String get() = _searchQueryState.value
    val filterSelected: List<Filter.Item<*>> get() = _filterSelectedState.value.items

    /**
     * The config read runs in its own coroutine, so the observer starts at once. The flow already
     * holds an empty string, so its first emission loads trending content when no filters are set.
     */
    init {
        viewModelScope.launch {
            minimumSearchCharacters = settingsRepository.countItems(AppConfigDefaults.minCharsToSearch)
        }
        startSearchQueryObserver()
        // Assigning the same empty value to a StateFlow emits nothing new.
        _searchQueryState.value = ""
    }

    /**
     * Splits the comma-joined age level into a list, so "3,7" becomes ["3", "7"]. Year bounds that
     * are not Int become null.
     */
    fun buildSearchQuery(): SearchFilters {
        return _searchState.value.run {
            SearchFilters(
                ageGroups = ageLevel?.split(","),
                genres = genre,
                countries = country,
                gregorianYearFrom = year?.first as? Int,
                gregorianYearTo = year?.second as? Int
            )
        }
    }

    /**
     * Clears stored recents, empties the shown list, then restarts the observer so the current
     * query is loaded again.
     */
    fun deleteRecentSearches() {
        viewModelScope.launch {
            clearRecentSearchesUseCase()
            _searchState.update { currentState ->
                currentState.copy(
                    recentSearchedList = listOf(),
                    viewStatus = ViewStatus.LOADING
                )
            }
            retrySearchQuery()
        }
    }

    fun removeItemFromFilterSelected(item: Filter.Item<*>) {
        // The new selection is computed before the coroutine starts, so the filter flow and the
        // derived state fields come from the same list.
        val updatedFilters = filterItemToggler.excludeSameTitle(item, filterSelected)
        _filterSelectedState.update { currentState ->
            FilterSelection(updatedFilters)
        }
        viewModelScope.launch {
            _searchState.update { currentState ->
                currentState.copy(
                    recentSearchedList = listOf(),
                    pagingState = PagingState.EmptyAndLoading,
                    viewStatus = ViewStatus.LOADING,
                    genre = channelFilterMapper.extractGenres(updatedFilters),
                    country = genreFilterMapper.extractCountries(updatedFilters),
                    year = yearFilterMapper.extractYear(updatedFilters),
                    ageLevel = durationFilterMapper.formatAgeGroups(updatedFilters)
                )
            }
            retrySearchQuery()
        }
    }

    /**
     * Cancelling and relaunching creates a new collection of the StateFlow. That collection
     * receives the current value at once, so the same query runs again even though
     * distinctUntilChanged would drop a repeat within one collection.
     */
    fun retrySearchQuery() {
        viewModelScope.launch {
            searchQueryJob?.cancel()
            startSearchQueryObserver()
        }
    }

    /**
     * Recent searches saved here are always stored with kids mode off.
     */
    fun saveRecentSearch(item: SearchItem.SearchItem) {
        viewModelScope.launch {
            saveRecentSearchUseCase.insertRecentSearch(item = item, isKidsMode = false)
        }
    }

    suspend fun search(query: String): Result<List<SearchItem>> {
        // buildSearchQuery runs before the update below, so the tracked filters are the derived
        // fields from the previous state.
        AnalyticsEvents.trackSearchAttempt(analyticsTracker, query)
        val searchQuery = buildSearchQuery()
        AnalyticsEvents.trackSearchQuery(analyticsTracker, query, searchQuery, viewModelScope)

        // Update selected filters in state
        val updatedFilters = filterSelected
        _searchState.update { currentState ->
            currentState.copy(
                genre = channelFilterMapper.extractGenres(updatedFilters),
                country = genreFilterMapper.extractCountries(updatedFilters),
                year = yearFilterMapper.extractYear(updatedFilters),
                ageLevel = durationFilterMapper.formatAgeGroups(updatedFilters)
            )
        }

        val stateValue = _searchState.value
        
        // The offset is the current first-group size. When called from the observer, the list was
        // just cleared for a non-empty query, so the offset is 0.
        val searchRequest = SearchRequestParam(
            text = query,
            genre = stateValue.genre,
            country = stateValue.country,
            miladiGte = stateValue.year?.first?.toString(),
            miladiLte = stateValue.year?.second?.toString(),
            ageLimit = stateValue.ageLevel,
            size = appConfig.maxPageSize,
            from = getResultCount(searchResults)
        )
        val currentItems = searchResults ?: listOf()
        // The query id and references are stored only on success. On failure the previous values
        // stay.
        return searchPagedUseCase(searchRequest, currentItems).map { result ->
            searchId = result.queryId
            searchSession = result.references
            result.items
        }
    }

    fun searchPagination() {
        /** if the [searchPaginationJob] is already active, a new job will not be launched */
        if (searchPaginationJob?.isActive == true) {
            return
        }
        // Re-derives the filter fields first, so a page uses the latest selection even if no
        // filter change restarted the observer.
        searchPaginationJob = viewModelScope.launch {
            try {
                _searchState.update { currentState ->
                    currentState.copy(
                        genre = channelFilterMapper.extractGenres(filterSelected),
                        country = genreFilterMapper.extractCountries(filterSelected),
                        year = yearFilterMapper.extractYear(filterSelected),
                        ageLevel = durationFilterMapper.formatAgeGroups(filterSelected)
                    )
                }
                val finalizeResponses = searchResults ?: listOf()
                _searchState.update { currentState ->
                    currentState.copy(
                        pagingState = when {
                            // Existing results mean this load is a further page. An empty list
                            // means it is a first load.
                            !searchResults.isNullOrEmpty() -> PagingState.NotEmptyAndLoadingPaging
                            else -> PagingState.EmptyAndLoading
                        },
                        viewStatus = when {
                            finalizeResponses.isEmpty() -> ViewStatus.LOADING
                            else -> ViewStatus.SUCCESS
                        }
                    )
                }
                // Offset is the first-group size before this page, so a list of 20 grouped items
                // asks for items starting at 20.
                val searchRequest = SearchRequestParam(
                    text = searchQuery,
                    genre = _searchState.value.genre,
                    country = _searchState.value.country,
                    miladiGte = _searchState.value.year?.first?.toString(),
                    miladiLte = _searchState.value.year?.second?.toString(),
                    ageLimit = _searchState.value.ageLevel,
                    size = appConfig.maxPageSize,
                    from = getResultCount(searchResults)
                )
                val result = searchPagedUseCase(
                    searchRequest = searchRequest,
                    currentSearchResults = finalizeResponses
                )
                // computePagingState runs inside the update, before the new list is applied, so it
                // compares the new list with the old one.
                result.onSuccess { paging ->
                    searchId = paging.queryId
                    searchSession = paging.references
                    val finalResponses = paging.items
                    _searchState.update { currentState ->
                        currentState.copy(
                            recentSearchedList = finalResponses,
                            pagingState = computePagingState(this@MainSearchViewModel, finalResponses),
                            viewStatus = ViewStatus.SUCCESS
                        )
                    }
                }.onFailure { exception ->
                    val wasEmpty = finalizeResponses.isEmpty()
                    _searchState.update { currentState ->
                        currentState.copy(
                            pagingState = when {
                                !searchResults.isNullOrEmpty() -> PagingState.NotEmptyAndRetryPaging
                                else -> PagingState.EmptyAndRetry
                            },
                            message = when {
                                !wasEmpty -> currentState.message
                                else -> exception.message
                            },
                            viewStatus = when {
                                !wasEmpty -> ViewStatus.SUCCESS
                                else -> ViewStatus.FAILED
                            }
                        )
                    }
                }
            } finally {
                /** clearing up the job when the entire paging process was done */
                searchPaginationJob?.cancel()
                // Setting the job to null lets the guard at the top admit the next call. This also
                // runs when the observer cancels the job.
                searchPaginationJob = null
            }
        }
    }

    private fun startSearchQueryObserver() {
        // StateFlow collection is conflated: while a search is suspended in map, intermediate
        // query values are skipped and only the newest one is processed next.
        searchQueryJob = viewModelScope.launch {
            _searchQueryState
                .filter {
                    // With a minimum of 2, "a" is dropped and "ab" passes. The empty string always
                    // passes, so clearing the field returns to the idle content.
                    it.isEmpty() || it.length >= minimumSearchCharacters
                }
                .distinctUntilChanged()
                .onEach { callback ->
                    searchPaginationJob?.cancel()
                    // An empty query keeps the list already shown and marks it SUCCESS. Any other
                    // query clears the list and shows loading.
                    _searchState.update { currentState ->
                        val finalResponses = when {
                            (callback.isEmpty() && !searchResults.isNullOrEmpty()) -> {
                                searchResults ?: listOf()
                            }

                            else -> {
                                listOf()
                            }
                        }
                        currentState.copy(
                            latestSearchedQuery = callback,
                            recentSearchedList = finalResponses,
                            pagingState = PagingState.EmptyAndLoading,
                            viewStatus = when {
                                callback.isEmpty() && !searchResults.isNullOrEmpty() -> ViewStatus.SUCCESS
                                else -> ViewStatus.LOADING
                            }
                        )
                    }
                }
                .map { queryString ->
                    when {
                        (searchQuery.isBlank() && filterSelected.isEmpty()) -> {
                            trendingSearchUseCase()
                        }

                        else -> {
                            search(query = queryString)
                        }
                    }
                }
                .collect { response ->
                    response.onSuccess { finalResponses ->
                        _searchState.update { currentState ->
                            currentState.copy(
                                recentSearchedList = finalResponses,
                                pagingState = computePagingState(this@MainSearchViewModel, finalResponses),
                                viewStatus = when {
                                    // A successful but empty response shows the empty state, not
                                    // an empty success.
                                    finalResponses.isEmpty() -> ViewStatus.EMPTY_STATE
                                    else -> ViewStatus.SUCCESS
                                }
                            )
                        }
                    }.onFailure { exception ->
                        _searchState.update { currentState ->
                            currentState.copy(
                                pagingState = PagingState.EmptyAndRetry,
                                message = exception.message,
                                viewStatus = ViewStatus.FAILED
                            )
                        }
                    }
                }
        }
    }

    fun sendSearchClickProgram(
        searchProgram: SearchEvent.SearchProgram,
        position: Int
    ) {
        viewModelScope.launch {
            // Positions arrive zero-based and are reported one-based, so index 0 is sent as
            // position 1.
            val searchItem = ClickedSearchItem(
                id = searchProgram.contentID,
                type = SearchItemType.PROGRAM,
                position = position + 1,
                title = searchProgram.title
            )
            AnalyticsEvents.trackSearchResultClick(
                analytics = analyticsTracker,
                searchTerm = searchQuery,
                clickedItem = searchItem,
                queryId = searchId,
                references = searchSession,
                filters = buildSearchQuery(),
                feature = searchProgram.eventType.toSearchFeature(),
                coroutineScope = viewModelScope
            )
        }
    }

    fun sendSearchClickVod(
        vod: SearchItem?,
        position: Int
    ) {
        if (vod == null) {
            return
        }
        // Null items produce no event.
        viewModelScope.launch {
            val query = vod.toSearchQuery(searchQuery = searchQuery, clickingPosition = position)
            // A group takes the content type of its first item that has one
            val contentType = when (vod) {
                is SearchItem.SubtitledItem -> vod.contentType
                is SearchItem.ProgramItem -> ContentType.PROGRAM
                is SearchItem.SearchItem -> vod.contentType
                is SearchItem.SearchGroupItem -> vod.items.firstNotNullOfOrNull { item ->
                    when (item) {
                        is SearchItem.SearchItem -> item.contentType
                        is SearchItem.SubtitledItem -> item.contentType
                        is SearchItem.ProgramItem -> ContentType.PROGRAM
                        else -> null
                    }
                }

                else -> null
            }
            val searchItem = ClickedSearchItem(
                id = query.itemId ?: "",
                type = contentType.toSearchItemType(),
                position = position + 1,
                title = query.itemTitle
            )

            // Only SearchItem and SubtitledItem carry an event type. Groups, programs and any
            // other kind are reported as SearchFeature.SEARCH.
            val searchFeature = when (val eventType = when (vod) {
                is SearchItem.SearchItem -> vod.eventType
                is SearchItem.SubtitledItem -> vod.eventType
                else -> null
            }) {
                null -> SearchFeature.SEARCH
                else -> eventType.toSearchFeature()
            }

            AnalyticsEvents.trackSearchResultClick(
                analytics = analyticsTracker,
                searchTerm = searchQuery,
                clickedItem = searchItem,
                queryId = searchId,
                references = searchSession,
                filters = buildSearchQuery(),
                feature = searchFeature,
                coroutineScope = viewModelScope
            )
        }
    }

    /**
     * Works like sendSearchClickVod, but the content type and feature come straight from the
     * subtitled item.
     */
    fun sendSearchMostVisited(
        mostVisited: SearchItem.SubtitledItem,
        position: Int
    ) {
        viewModelScope.launch {
            val query = mostVisited.toSearchQuery(searchQuery = searchQuery, clickingPosition = position)
            val searchItem = ClickedSearchItem(
                id = query.itemId ?: "",
                type = mostVisited.contentType.toSearchItemType(),
                position = position + 1,
                title = query.itemTitle
            )
            AnalyticsEvents.trackSearchResultClick(
                analytics = analyticsTracker,
                searchTerm = searchQuery,
                clickedItem = searchItem,
                queryId = searchId,
                references = searchSession,
                filters = buildSearchQuery(),
                feature = mostVisited.eventType.toSearchFeature(),
                coroutineScope = viewModelScope
            )
        }
    }

    fun setSelectedFilter(filterSelected: List<Filter.Item<*>>) {
        // The parameter shadows the property of the same name. The qualified reads below see the
        // property, which already holds the new selection because the filter flow is updated
        // first.
        viewModelScope.launch {
            _filterSelectedState.update { currentState ->
                FilterSelection(filterSelected)
            }
            _searchState.update { currentState ->
                currentState.copy(
                    recentSearchedList = listOf(),
                    pagingState = PagingState.EmptyAndLoading,
                    viewStatus = ViewStatus.LOADING,
                    genre = channelFilterMapper.extractGenres(this@MainSearchViewModel.filterSelected),
                    country = genreFilterMapper.extractCountries(this@MainSearchViewModel.filterSelected),
                    year = yearFilterMapper.extractYear(this@MainSearchViewModel.filterSelected),
                    ageLevel = durationFilterMapper.formatAgeGroups(this@MainSearchViewModel.filterSelected)
                )
            }
            // Restarts the observer so the current query runs with the new filter fields.
            retrySearchQuery()
        }
    }
}
