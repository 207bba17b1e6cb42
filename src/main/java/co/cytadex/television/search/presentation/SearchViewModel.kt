/*
 * Drives a search screen: a long-running collector turns the query and the selected filters into
 * search results, while searchPagination fetches further pages built on the current list. Both
 * paths write into one ResultsState flow, setting the results, a paging state derived from how
 * many items arrived, and a view status. Filters live in a separate FilterState flow that each
 * search reads when it runs. setSelectedFilter stores new filters and then cancels and restarts
 * the collector, so the search re-runs with them. With a blank query and no filters, default
 * content is shown instead of a search.
 */
package co.cytadex.television.search.presentation

import androidx.compose.foundation.text.n_2
import androidx.compose.runtime.s2_2
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.recyclerview.paging.PagingState
import filter.FilterItem
import history.SearchHistoryStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ResultItem
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import response.TwResponse
import uistate.FilterState
import uistate.ResultsState
import usecase.GetCountriesUseCase
import usecase.GetDefaultContentUseCase
import usecase.GetFiltersUseCase
import usecase.GetGenresUseCase
import usecase.GetYearUseCase
import usecase.SearchUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModel(
    private val searchRepository: SearchUseCase,
    private val genreMapper: GetGenresUseCase,
    private val defaultContentProvider: GetDefaultContentUseCase,
    private val countryMapper: GetCountriesUseCase,
    private val yearMapper: GetYearUseCase,
    private val filterRepository: GetFiltersUseCase
) :
    NewBaseViewModel() {

    /**
     * Resolved from Koin only on first access, which happens when a query goes past the
     * default-content check.
     */
    private val searchHistoryStore: Lazy<SearchHistoryStore> =
        KoinJavaComponent.inject(SearchHistoryStore::class.java)

    /**
     * Shared by both the query collector and searchPagination; the paging and offset helpers read
     * the current results from here.
     */
    private val _resultsState = MutableStateFlow(ResultsState())
    val resultsFlow: StateFlow<ResultsState> = _resultsState.asStateFlow()

    private val _filterState = MutableStateFlow(FilterState())
    val filterFlow: StateFlow<FilterState> = _filterState.asStateFlow()

    /**
     * Starts blank, so the first search the collector runs is the blank-query case.
     */
    private val _queryState = MutableStateFlow("")

    /**
     * Holds the running query collector so that retrySearchQuery can cancel it before starting a
     * new one.
     */
    private var searchJob: Job? = null

    init {
        // A StateFlow hands a new collector its current value, so the collector starts from the
        // blank query; assigning an equal value to a StateFlow emits nothing new.
        searchJob = startSearchQueryHandler()
        _queryState.value = ""
    }

    /**
     * Both callbacks replace the whole result list rather than appending to it. A failure keeps
     * the old results and only switches to the retry state.
     */
    private fun startSearchQueryHandler(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val callBack = NewBaseViewModel.CallBack<List<ResultItem>>()
            callBack.onSuccess = { result, viewStatus ->
                _resultsState.update { state ->
                    state.copy(
                        results = result,
                        pagingState = getPagingState(result),
                        viewStatus = viewStatus
                    )
                }
            }
            callBack.onFailed = { _, viewStatus ->
                _resultsState.update { state ->
                    state.copy(
                        pagingState = PagingState.EmptyAndRetry,
                        viewStatus = viewStatus
                    )
                }
            }
            n_2.j(
                f_2.a(
                    _queryState
                        .onEach { query ->
                            _resultsState.update { state ->
                                state.copy(
                                    results = null,
                                    queryString = query,
                                    pagingState = PagingState.EmptyAndLoading,
                                    viewStatus = ViewStatus.SUCCESS
                                )
                            }
                        }
                )
            )
                .flatMapLatest { query ->
                    if (_queryState.value.isBlank() && getFilterSelected().isEmpty()) return@flatMapLatest defaultContentProvider()
                    s2_2.r(searchHistoryStore.value, query)
                    // Filters are read here, at search time, which is why a restart after a filter
                    // change picks them up.
                    val filters = getFilterSelected()
                    val genreList = genreMapper(filters)
                    val countryList = countryMapper(filters)
                    val selectedYear = yearMapper(filters)
                    searchRepository(
                        query,
                        genreList,
                        countryList,
                        selectedYear,
                        filterContentItems()?.size ?: 0,
                        getResultList() ?: emptyList()
                    )
                }
                .onCompletion { callBack.doAfter() }
                .collect { response ->
                    when (response) {
                        is TwResponse.Success -> callBack.onSuccess(response.data, ViewStatus.SUCCESS)
                        is TwResponse.Failure -> callBack.onFailed(response.message, ViewStatus.FAILED)
                    }
                }
        }
    }

    /**
     * The comparison is between the incoming list and the list still in state. For example, 20 old
     * items and 35 incoming gives 15, which is under 21, so the state is NotEmptyAndEndPaging.
     * With 0 old items and 42 incoming, the difference is 42, so the state is IDLE. When both
     * lists are null or empty, the state is EmptyAndNoContent.
     */
    private fun getPagingState(resultList: List<ResultItem>?): PagingState {
        // Fewer than 21 new items means the last page has been reached.
        val pagingState = if (getResultList().isNullOrEmpty() && resultList.isNullOrEmpty())
            PagingState.EmptyAndNoContent
        else if ((resultList?.size ?: 0) - (getResultList()?.size
                ?: 0) < 21
        ) PagingState.NotEmptyAndEndPaging
        else PagingState.IDLE
        return pagingState
    }

    /**
     * Keeps only ResultItem.Content entries and returns null when there are no results. Callers
     * use its size, or 0, as the offset for the next page.
     */
    fun filterContentItems(): ArrayList<ResultItem>? {
        return getResultList()?.mapNotNullTo(ArrayList<ResultItem>()) {
            it as? ResultItem.Content
        }
    }

    fun getResultList(): List<ResultItem>? = _resultsState.value.results

    fun getFilterSelected(): List<FilterItem<*>> = filterFlow.value.filterSelected

    /**
     * A new collector of the StateFlow immediately gets its current value, so restarting re-runs
     * the search for the current query with the current filters. The cancel and restart run on
     * the main thread, so successive calls never overlap.
     */
    fun retrySearchQuery() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            searchJob?.cancel()
            searchJob = startSearchQueryHandler()
        }
    }

    /**
     * Filters are mapped on the caller's thread before the launch, so this page uses the
     * selections as they were when it was called.
     */
    fun searchPagination() {
        val selectedGenres = genreMapper(getFilterSelected())
        val selectedCountries = countryMapper(getFilterSelected())
        val selectedYear = yearMapper(getFilterSelected())
        viewModelScope.launch(
            KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.Default))
        ) {
            val callBack = NewBaseViewModel.CallBack<List<ResultItem>>()
            // When loading starts, the indicator depends on the current results: empty shows the
            // full-screen loading state, and non-empty shows the paging spinner. When loading
            // ends, the paging state is left as it is so onSuccess or onFailed can set it.
            callBack.onLoading = { isLoading, viewStatus ->
                _resultsState.update { state ->
                    state.copy(
                        pagingState = if (!isLoading) _resultsState.value.pagingState else
                            if (getResultList().isNullOrEmpty()) PagingState.EmptyAndLoading else
                                PagingState.NotEmptyAndLoadingPaging, viewStatus = viewStatus
                    )
                }
            }
            callBack.onSuccess = { result, viewStatus ->
                _resultsState.update { state ->
                    state.copy(
                        results = result,
                        pagingState = getPagingState(result),
                        viewStatus = viewStatus
                    )
                }
            }
            // A failure with results on screen keeps them and offers a paging retry; with no
            // results, the whole screen switches to the retry state. Either way the message is
            // stored.
            callBack.onFailed = { message, viewStatus ->
                _resultsState.update { state ->
                    state.copy(
                        pagingState = if (getResultList().isNullOrEmpty()) PagingState.EmptyAndRetry
                        else PagingState.NotEmptyAndRetryPaging, errorMessage = message,
                        viewStatus = viewStatus
                    )
                }
            }
            callBack.doBefore()
            callBack.onLoading(true, ViewStatus.LOADING)
            // The query is read when the page is requested. The current list is passed along with
            // its count of Content items.
            searchRepository(
                _queryState.value,
                selectedGenres,
                selectedCountries,
                selectedYear,
                filterContentItems()?.size ?: 0,
                getResultList() ?: emptyList()
            )
                .onCompletion { callBack.doAfter() }
                .collect { response ->
                    when (response) {
                        is TwResponse.Success -> {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            callBack.onSuccess(response.data, ViewStatus.SUCCESS)
                        }
                        is TwResponse.Failure -> {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            // Both failure callbacks run, the coded one first, before onFailed
                            // updates the state.
                            callBack.onFailedWithCode(response.code, response.message, ViewStatus.FAILED)
                            callBack.onFailed(response.message, ViewStatus.FAILED)
                        }
                    }
                }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher. The filter state is updated before the restart,
     * so the new collector sees the new filters.
     */
    fun setSelectedFilter(filters: List<FilterItem<*>>) {
        viewModelScope.launch {
            _filterState.update { state ->
                state.copy(filterSelected = filters)
            }
            retrySearchQuery()
        }
    }

}
