/*
 * Loads tagged products page by page from ProductByTagRepository and exposes them as a read-only
 * StateFlow of ProductsByTagState. setProductTag must run first, because getProductsByTag does
 * nothing while no tag is stored. Each fetch runs on a dispatcher looked up from Koin. A
 * NewBaseViewModel.CallBack carries loading, success and failure events, and each handler rewrites
 * the shared state: loading flags, paging state, page number, product list, name and message.
 */
package net.jalvatec.features.home.productlist

import org.koin.core.qualifier.named
import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import co.cytadex.recyclerview.paging.PagingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.domain.productbytag.model.ProductByTagResponse
import org.koin.java.KoinJavaComponent
import productbytag.ProductByTagRepository
import state.updateState

class ProductsByTagViewModel(
    private val repository: ProductByTagRepository,
) : NewBaseViewModel() {

    private val mutableState = MutableStateFlow(
        ProductsByTagState(
            productList = emptyList(),
            name = "",
            pageNum = 0
        )
    )
    val state = mutableState.asStateFlow()

    fun setProductTag(tag: String) {
        mutableState.updateState(SetProductTagUpdate(tag))
    }

    fun getProductsByTag() {
        // A null tag ends the call here, so no coroutine is started and no loading state is shown.
        val tag = mutableState.value.productTag ?: return
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val callBack =
                NewBaseViewModel.CallBack<ProductByTagResponse>().apply {
                    onLoading = { isLoading, viewStatus ->
                        mutableState.updateState { copy(isLoading = isLoading, viewStatus = viewStatus, pagingState = if (isLoading) {
                            if (mutableState.value.productList.isEmpty()) PagingState.EmptyAndLoading else PagingState.NotEmptyAndLoadingPaging
                        } else mutableState.value.pagingState) }
                    }
                    onSuccess = { data, viewStatus ->
                        data?.let { products ->
                            val nextPageNum = mutableState.value.pageNum + 1
                            mutableState.updateState {
                                copy(
                                    viewStatus = ViewStatus.INITIAL,
                                    pageNum = nextPageNum
                                )
                            }
                            // The result replaces productList outright, and its size minus the
                            // held list's size counts the new items. For example, with 40 held and
                            // 55 returned, 15 are new, which is under 20, so paging ends.
                            mutableState.updateState {
                                val channel = products.result
                                val channelName = products.name ?: ""
                                // fewer than a full page (20) of new items means the last page was reached
                                val state = if(channel.isEmpty()) PagingState.EmptyAndNoContent else if ((channel.size - mutableState.value.productList.size) < 20) PagingState.NotEmptyAndEndPaging  else PagingState.IDLE
                                copy(productList = channel, viewStatus = viewStatus, pagingState = state, name = channelName)
                            }
                        }
                    }
                    // pageNum is not advanced here, so a retry asks for the same page again.
                    onFailed = { message, viewStatus ->
                        val state = if(mutableState.value.productList.isEmpty()) PagingState.EmptyAndRetry else PagingState.NotEmptyAndRetryPaging
                        mutableState.updateState {
                            copy(
                                viewStatus = viewStatus,
                                pagingState = state,
                                message = message
                            )
                        }
                    }
                }

            callBack.doBefore()
            callBack.onLoading(true, ViewStatus.LOADING)
            // The current page and the list already held are both passed on every call.
            repository.fetchProductsByTag(tag, mutableState.value.pageNum, mutableState.value.productList)
                .onCompletion {
                    // onCompletion sits before catch, so doAfter runs whether the upstream flow
                    // ends normally, fails or is cancelled.
                    callBack.doAfter()
                }.catch {
                    // Exceptions thrown upstream clear the loading flag before being reported as a
                    // failure.
                    callBack.onLoading(false, ViewStatus.LOADING)
                    callBack.onFailed("", ViewStatus.FAILED)
                }.collect { response ->
                    callBack.onLoading(false, ViewStatus.LOADING)
                    // Any response that is not TwResponse.Failed is passed to onSuccess as the
                    // data.
                    when (response) {
                        is TwResponse.Failed<*> -> {
                            callBack.onFailed(response.message, ViewStatus.FAILED)
                        }

                        else -> {
                            callBack.onSuccess(response, ViewStatus.SUCCESS)
                        }
                    }
                }
        }
    }
}
