/*
 * Asks the push use case whether item id is a favorite and mirrors loading, the result and any
 * failure into pusheState. A callback object holds the three handlers. doBefore runs first, then a
 * loading signal, then the flow is collected, and doAfter runs when the flow ends.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.pushe.response.Pushe
import state.updateState
import resource.Resource

suspend fun ChannelArchiveViewModel.checkArchiveFavoriteItem(
    id: String
) {
    val callBack = NewBaseViewModel.CallBack<Resource<BaseResponse<Pushe>>>().apply {
        onLoading = { isLoading: Boolean, vStatus: ViewStatus ->
            pusheState.updateState {
                copy(isLoading = isLoading, viewStatus = vStatus)
            }
        }
        // A missing response, data or body counts as not a favorite.
        onSuccess = { response, viewStatus ->
            val isFavorite = response?.data()?.body?.isFavorite ?: false
            pusheState.updateState {
                copy(isFavorite = isFavorite, viewStatus = viewStatus)
            }
        }
        onFailed = { message, viewStatus ->
            pusheState.updateState {
                copy(message = message, viewStatus = viewStatus)
            }
        }
    }
    callBack.doBefore()
    callBack.onLoading(true, ViewStatus.LOADING)
    pusheUseCase.getPushe(id)
        .onCompletion {
            callBack.doAfter()
        }
        .catch {
            callBack.onLoading(false, ViewStatus.LOADING)
            callBack.onFailed("", ViewStatus.FAILED)
        }
        .collect {
            callBack.onLoading(false, ViewStatus.LOADING)
            // Only Resource.Failed goes to onFailed; every other resource variant is passed to
            // onSuccess.
            when (it) {
                is Resource.Failed<*> -> {
                    callBack.onFailed(it.message, ViewStatus.FAILED)
                }
                else -> {
                    callBack.onSuccess(it, ViewStatus.SUCCESS)
                }
            }

        }
}
