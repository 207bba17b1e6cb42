/*
 * Fetches the favorite flag for an id through tabRepository.getTab and mirrors each stage into the
 * view model's pushe state. A CallBack bundles three handlers that write the loading flag, the
 * favorite flag or an error message. The call order is doBefore, then loading set to true, then,
 * for each emission, loading cleared and the item routed to onFailed or onSuccess.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.pushe.response.Pushe
import resource.Resource
import state.updateState

internal suspend fun CoroutineScope.fetchFavoriteStatus(
    productViewModel: ProductViewModel,
    id: Int,
    ) {
    val callBack = NewBaseViewModel.CallBack<Resource<BaseResponse<Pushe?>?>?>().apply {
        onLoading = { loading, status ->
            productViewModel.pusheState.updateState {
                copy(
                    isLoading = loading,
                    viewStatus = status
                )
            }
        }
        onSuccess = { response, status ->
            productViewModel.pusheState.updateState {
                // A null response, null data or null body counts as not favorite.
                copy(
                    isFavorite = response?.data?.body?.isFavorite ?: false,
                    viewStatus = status
                )
            }
        }
        onFailed = { msg, status ->
            productViewModel.pusheState.updateState {
                copy(
                    message = msg,
                    viewStatus = status
                )
            }
        }
    }
    callBack.doBefore()
    callBack.onLoading(true, ViewStatus.LOADING)
    // onCompletion sits upstream of catch, so doAfter runs on both normal end and error, before
    // catch reports the failure with an empty message.
    productViewModel.tabRepository.getTab(id)
        .onCompletion {
            callBack.doAfter()
        }
        .catch {
            callBack.onLoading(false, ViewStatus.LOADING)
            callBack.onFailed("", ViewStatus.FAILED)
        }
        .collect {
            callBack.onLoading(false, ViewStatus.LOADING)

            if (it is Resource.Failed) {
                callBack.onFailed(it.message, ViewStatus.FAILED)
            } else {
                callBack.onSuccess(it, ViewStatus.SUCCESS)
            }
        }
}
