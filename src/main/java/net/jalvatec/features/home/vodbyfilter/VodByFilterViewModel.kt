/*
 * Holds the filter selection and the filtered VOD list for a screen, each exposed as a read-only
 * StateFlow. Filter changes go through setSelectedFilters or removeItemFromFilterSelected, which
 * replace the SelectedFilters value. vodSearch maps the current filters to category ids, tag ids
 * and a sort, queries the repository, and folds the loading, success and failure outcomes into
 * VodUiState. A new search cancels the one still running. A paging search continues from the
 * current item count, while a non-paging search starts from zero.
 */
package net.jalvatec.features.home.vodbyfilter

import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.recyclerview.paging.PagingState
import filter.FilterItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.java.KoinJavaComponent
import resource.Resource
import vod.VodResponse.VodItem
import vodsearch.CategoryIdsMapper
import vodsearch.FilterSelectionResolver
import vodsearch.SortMapper
import vodsearch.TagIdsMapper
import vodsearch.VodSearchRepository
import garnoren.SelectedFilters
import garnoren.VodUiState

class VodByFilterViewModel(
    initialFilters: List<FilterItem<*>>,
    private val vodSearchRepository: VodSearchRepository,
    private val categoryIdsMapper: CategoryIdsMapper,
    private val tagIdsMapper: TagIdsMapper,
    private val sortMapper: SortMapper,
    private val filterSelectionResolver: FilterSelectionResolver,
) : NewBaseViewModel() {

    private val uiStateFlow = MutableStateFlow(VodUiState())
    val uiState = uiStateFlow.asStateFlow()

    private val selectedFiltersFlow = MutableStateFlow(SelectedFilters())
    val selectedFiltersState = selectedFiltersFlow.asStateFlow()

    /**
     * The filter flow starts with null filters, which read as an empty list, so an empty
     * initialFilters list matches and leaves the state untouched.
     */
    init {
        setSelectedFilters(initialFilters)
    }

    fun getSelectedFilters() = selectedFiltersState.value.filters ?: emptyList()
    fun getVodItems() = uiStateFlow.value.items


    fun setSelectedFilters(newFilterSelect: List<FilterItem<*>>) {
        // Equal lists are ignored, so re-applying the same selection does not wipe the loaded
        // items.
        if (newFilterSelect == getSelectedFilters()) return

        // The reset runs in a coroutine, so getSelectedFilters may still return the old list right
        // after this call returns.
        viewModelScope.launch {
            uiStateFlow.update {
                it.copy(
                    items = emptyList(),
                    pagingState = PagingState.EmptyAndLoading
                )
            }
            // Items are cleared and the state set to EmptyAndLoading before the new filters are
            // published.
            selectedFiltersFlow.update {
                SelectedFilters(newFilterSelect)
            }
        }
    }

    fun removeItemFromFilterSelected(item: FilterItem<*>) {
        viewModelScope.launch {
            // The resolver gets the item to drop and the current list, and returns the list to
            // publish. Unlike setSelectedFilters, there is no equality check and the loaded items
            // are not reset.
            val newFilters = filterSelectionResolver.resolve(item, getSelectedFilters())
            selectedFiltersFlow.update {
                SelectedFilters(newFilters)
            }
        }
    }

    /**
     * Keeps the running search so the next vodSearch call can cancel it, which stops an older
     * response from overwriting newer results.
     */
    private var searchJob: Job? = null

    fun vodSearch(isPaging: Boolean) {
        searchJob?.cancel()
        // The dispatcher is looked up from Koin with the TWDispatchers.Default qualifier on every
        // call.
        searchJob = viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val callBack = NewBaseViewModel.CallBack().apply {
                onLoading = { isLoading: Boolean, viewStatus: ViewStatus ->
                    uiStateFlow.update { currentState ->
                        currentState.copy(
                            items = if (isPaging) getVodItems() else emptyList(),
                            pagingState = when (isLoading) {
                                true -> {
                                    // getVodItems reads the flow's value from before this update,
                                    // so the choice depends on the items held when loading starts.
                                    if (getVodItems().isEmpty()) PagingState.EmptyAndLoading
                                    else PagingState.NotEmptyAndLoadingPaging
                                }

                                false -> {
                                    currentState.pagingState
                                }
                            },
                            viewStatus = viewStatus
                        )
                    }
                }
                success = { it: List<VodItem>?, viewStatus: ViewStatus ->
                    uiStateFlow.update { currentState ->
                        currentState.copy(
                            items = it ?: emptyList(),
                            // fewer than 20 new items means the last page was reached
                            pagingState = when {
                                // The returned list replaces the whole item list, and the gap from
                                // the items held decides the state. For example, 20 held and 35
                                // returned gives 15, which is under 20, so the state is
                                // NotEmptyAndEndPaging; nothing held and 25 returned gives IDLE.
                                getVodItems().isEmpty() -> {
                                    // A null or empty result with nothing held means there is no
                                    // content at all.
                                    if (it.isNullOrEmpty()) PagingState.EmptyAndNoContent
                                    else if ((it.size - getVodItems().size) < 20) {
                                        PagingState.NotEmptyAndEndPaging
                                    } else PagingState.IDLE
                                }

                                else -> {
                                    // A null result counts as zero items, so the difference is
                                    // negative and paging ends.
                                    if ((it?.size ?: 0) - getVodItems().size < 20) {
                                        PagingState.NotEmptyAndEndPaging
                                    } else {
                                        PagingState.IDLE
                                    }
                                }
                            },
                            viewStatus = viewStatus
                        )
                    }
                }
                failure = { message: String, viewStatus: ViewStatus ->
                    uiStateFlow.update {
                        // Items are kept, and the retry state tells an empty screen apart from a
                        // failed next page.
                        it.copy(
                            pagingState = if (getVodItems().isEmpty()) PagingState.EmptyAndRetry else PagingState.NotEmptyAndRetryPaging,
                            message = message,
                            viewStatus = viewStatus
                        )
                    }
                }
            }

            // doBefore runs before the loading state is set, and it is paired with doAfter in
            // onCompletion.
            callBack.doBefore()
            callBack.onLoading(true, ViewStatus.LOADING)

            // A paging search passes the current item count as the offset along with the current
            // items. A fresh search passes 0 and an empty list.
            vodSearchRepository.search(
                keyword = "",
                categoryIds = categoryIdsMapper.map(getSelectedFilters()),
                tagIds = tagIdsMapper.map(getSelectedFilters()),
                sort = sortMapper.map(getSelectedFilters()),
                contentTypeId = null,
                type = null,
                offset = if (isPaging) getVodItems().size else 0,
                currentItems = if (isPaging) getVodItems() else emptyList()
            ).onCompletion {
                // onCompletion runs whether the flow finishes, fails or is cancelled by a newer
                // search.
                callBack.doAfter()
            }.collect {
                if (it is Resource.Success) {
                    // Loading is turned off first. On a non-paging search this empties the items,
                    // so the size check on success counts the whole result as new.
                    callBack.onLoading(false, ViewStatus.LOADING)
                    callBack.onSuccess(it.data, ViewStatus.SUCCESS)
                } else if (it is Resource.Failed) {
                    callBack.onLoading(false, ViewStatus.LOADING)
                    // Both failure hooks are called, the one taking the error code first, each
                    // with the same message.
                    callBack.onFailedWithCode(it.error(), it.message, ViewStatus.FAILED)
                    callBack.onFailed(it.message, ViewStatus.FAILED)
                }
            }
        }
    }
}
