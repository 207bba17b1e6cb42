/*
 * Drives a kids search screen in which one state flow holds the result list, the current query,
 * the paging state and the view status, and every handler writes to it by copying the previous
 * state. Text pushed into searchQuery is collected for the whole life of the view model. Each new
 * query clears the list, then either loads the most searched items or runs a search from offset
 * zero. searchPagination asks the same search use case for more items after the current list and
 * replaces the list with what comes back. Each request wires a base-class CallBack whose lambdas
 * turn responses into state, and doAfter is tied to the flow's completion.
 */
package net.jalvatec.features.kid.search

import androidx.compose.foundation.text.n_2
import androidx.compose.runtime.s2_2
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import co.cytadex.recyclerview.paging.PagingState
import state.updateState
import history.SearchHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ListItem
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.sharemodel.product.Product
import org.koin.java.KoinJavaComponent
import repository.ProductRepository
import usecase.GetMostSearchedUseCase
import usecase.SearchUseCase

class KidsSearchViewModel(
    private val repository: GetMostSearchedUseCase,
    private val productRepository: ProductRepository,
    private val searchUseCase: SearchUseCase
) : NewBaseViewModel() {
    /**
     * Single source of truth for the screen; all writes go through update or updateState, so each
     * change is a copy of the state before it.
     */
    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState = _uiState.asStateFlow()

    private var queryJob: Job? = null
    val searchQuery = MutableStateFlow("")
    /**
     * Resolved from Koin only on first access, which is the first non-empty query.
     */
    private val searchHistoryStore: Lazy<SearchHistory> = KoinJavaComponent.inject(SearchHistory::class.java)

    init {
        searchQueryStateFlowHandler()
        searchQuery.value = ""
    }
    fun getItems() = _uiState.value.items
    private fun searchQueryStateFlowHandler() {
        // flatMapLatest cancels a search still running for an older query once a newer query
        // arrives, so its results stop reaching the collector below.
        queryJob = viewModelScope.launch(Dispatchers.Default) {
            // An empty query loads the most searched items, any other query is saved and searched.
            val searchResults = n_2.j(f_2.a(searchQuery)).flatMapLatest { query: String ->
                _uiState.update {
                    // The reset comes before the request starts, so the screen shows an empty
                    // loading list, and onSuccess below compares against a previous size of zero.
                    it.copy(
                        items = arrayListOf(), query = query,
                        pagingState = PagingState.EmptyAndLoading,
                        viewStatus = ViewStatus.SUCCESS
                    )
                }
                if (query.isEmpty()) {
                    repository.getMostSearched()
                } else {
                    s2_2.r(searchHistoryStore.value, query)
                    // Because the state was just cleared, this list is normally empty, so a fresh
                    // query does not carry items over from the previous one.
                    val currentList = getItems().toMutableList()
                    searchUseCase.search(
                        query = query,
                        channels = 7,
                        date = 11,
                        offset = 0,
                        cacheItems = currentList
                    )
                }
            }
            val callbackFactory = NewBaseViewModel.CallBack<List<ListItem>>()
            // Runs with a previous size of zero after the reset: 15 results give
            // NotEmptyAndEndPaging, 25 give IDLE, and an empty or null result gives
            // EmptyAndNoContent.
            callbackFactory.onSuccess = { data, viewStatus ->
                _uiState.update {
                    it.copy(
                        items = data ?: emptyList(),
                        pagingState = data.getPagingState(getItems().size),
                        viewStatus = viewStatus
                    )
                }
            }
            // Keeps the cleared list, offers a retry from the empty state and drops the failure
            // message.
            callbackFactory.onFailed = { _, viewStatus ->
                _uiState.updateState {
                    copy(pagingState = PagingState.EmptyAndRetry, viewStatus = viewStatus)
                }
            }
            searchResults
                .onCompletion { callbackFactory.doAfter() }
                .collect { resultState ->
                    if (resultState is TwResponse.Success<*>) {
                        // Responses that are neither Success nor Failed change nothing.
                        callbackFactory.onSuccess(resultState.data, ViewStatus.SUCCESS)
                    } else if (resultState is TwResponse.Failed<*>) {
                        callbackFactory.onFailed(resultState.message, ViewStatus.FAILED)
                    }
                }
        }
    }


    fun searchPagination() {
        // The dispatcher is looked up in Koin on every call.
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                androidx.compose.foundation.lazy.f_2.f(TWDispatchers.Default)
            )
        ) {
            val callbackFactory = NewBaseViewModel.CallBack<List<ListItem>>()
            callbackFactory.onLoading = { showLoading, viewStatus ->
                _uiState.updateState {
                    // With showLoading false the paging state stays as it is, so ending the
                    // loading phase does not override what onSuccess or onFailed set next.
                    copy(
                        pagingState = if (showLoading) if (getItems().isEmpty()) PagingState.EmptyAndLoading else PagingState.NotEmptyAndLoadingPaging else _uiState.value.pagingState,
                        viewStatus = viewStatus
                    )
                }
            }
            callbackFactory.onSuccess = { data, viewStatus ->
                _uiState.update {
                    // The returned list replaces items entirely: with 20 items before and 35
                    // returned, 35 - 20 = 15 is under 20 and paging ends, while 40 returned gives
                    // IDLE.
                    it.copy(
                        items = data ?: arrayListOf(),
                        pagingState = data.getPagingState(getItems().size),
                        viewStatus = viewStatus
                    )
                }
            }
            callbackFactory.onFailed = { refinedMessage, viewStatus ->
                _uiState.updateState {
                    // Unlike the query handler's failure path, this keeps the failure message and
                    // picks the retry state by whether items are already shown.
                    copy(
                        pagingState = if (getItems().isEmpty()) PagingState.EmptyAndRetry else PagingState.NotEmptyAndRetryPaging,
                        viewStatus = viewStatus,
                        message = refinedMessage
                    )
                }
            }

            callbackFactory.doBefore()
            callbackFactory.onLoading(true, ViewStatus.LOADING)

            // Offset and cache both come from the current list, so repeated calls move forward by
            // however many items are already held.
            searchUseCase.search(query = _uiState.value.query,
                channels = 7,
                date = 11,
                offset = getItems().size, cacheItems = getItems().toMutableList()).onCompletion {
                callbackFactory.doAfter()
            }.collect { resultState ->
                if (resultState is TwResponse.Success<*>) {
                    callbackFactory.onLoading(false, ViewStatus.LOADING)
                    callbackFactory.onSuccess(resultState.data, ViewStatus.SUCCESS)
                } else if (resultState is TwResponse.Failed<*>) {
                    callbackFactory.onLoading(false, ViewStatus.LOADING)
                    // The code-aware callback runs before the plain failure callback that updates
                    // the state.
                    callbackFactory.onFailedWithCode(resultState.code, resultState.message, ViewStatus.FAILED)
                    callbackFactory.onFailed(resultState.message, ViewStatus.FAILED)
                }
            }
        }
    }

    private fun insertInDataBase(product: Product) {
        viewModelScope.launch {
            // Inserts one product through the repository using the same callback sequence as the
            // searches.
            val callbackFactory = NewBaseViewModel.CallBack<Any?>()
            callbackFactory.doBefore()
            callbackFactory.onLoading(true, ViewStatus.LOADING)

            productRepository.insert(product)
                .onCompletion {
                    callbackFactory.doAfter()
                }
                .catch {
                    // catch handles exceptions thrown upstream and reports them as a failure
                    // without a message; the onCompletion above still runs for them.
                    callbackFactory.onLoading(false, ViewStatus.LOADING)
                    callbackFactory.onFailed("", ViewStatus.FAILED)
                }
                .collect {
                    callbackFactory.onLoading(false, ViewStatus.LOADING)
                    // Anything other than Failed, including a Success wrapper, is passed whole as
                    // the success data.
                    when (it) {
                        is TwResponse.Failed<*> -> {
                            callbackFactory.onFailed(it.message, ViewStatus.FAILED)
                        }

                        else -> {
                            callbackFactory.onSuccess(it, ViewStatus.SUCCESS)
                        }
                    }
                }
        }
    }

    companion object {
        // Fewer than 20 new items means there is nothing more to load.
        private fun List<ListItem>?.getPagingState(prevSize: Int): PagingState {
            // Only a null or empty list with no earlier items counts as no content; after earlier
            // items, a null list counts as size 0, so 0 - 20 = -20 is under 20 and gives
            // NotEmptyAndEndPaging.
            if (prevSize == 0 && isNullOrEmpty()) return PagingState.EmptyAndNoContent
            val totalSize = this?.count() ?: 0
            return if ((totalSize - prevSize) < 20) PagingState.NotEmptyAndEndPaging else PagingState.IDLE
        }

    }
}
