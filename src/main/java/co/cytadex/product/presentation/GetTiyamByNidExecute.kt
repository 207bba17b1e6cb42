/*
 * Requests the tiyam for one nid as a flow and turns each stage into a tiyamState update through a
 * CallBack, with doBefore and doAfter around the whole request.
 */
package co.cytadex.product.presentation

import state.updateState
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.BaseResponse
import co.cytadex.networking.response.TwResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.data.sharemodel.product.tiyam.response.Tiyam

/**
 * Loads the tiyam of [nid] and reports loading, success and failure
 * into the tiyam state of [ProductViewModel].
 */
internal suspend fun ProductViewModel.executeGetTiyamByNid(
    scope: CoroutineScope,
    nid: Int,
) {
    // The flow below calls onLoading first, then exactly one of onFailed or onSuccess for each
    // emitted value.
    val callBack = NewBaseViewModel.CallBack().apply {
        onLoading = { isLoading, viewStatus ->
            updateState(tiyamState) {
                copy(isLoading = isLoading, viewStatus = viewStatus)
            }
        }
        onSuccess = { data, status ->
            (data as TwResponse<*>?)?.let {
                // Unwraps TwResponse, its BaseResponse, then the Tiyam body; a null at any step
                // skips the update, leaving viewStatus at LOADING.
                val response = it.data as BaseResponse<*>?
                (response?.body as Tiyam?)?.let {
                    val tiyamStatus = toTiyamStatus(it.status)
                    updateState(tiyamState) {
                        copy(
                            rate = it.rate,
                            like = it.like,
                            dislike = it.dislike,
                            total = it.total,
                            status = tiyamStatus,
                            viewStatus = status
                        )
                    }
                }
            }
        }
        onFailed = { message, status ->
            updateState(tiyamState) {
                copy(viewStatus = status, message = message)
            }
        }
    }
    callBack.doBefore()
    callBack.onLoading(true, ViewStatus.LOADING)
    tiyamRepository.getTiyamByNid(nid)
        .onCompletion { callBack.doAfter() }
        .catch {
            // onCompletion sits upstream of catch, so doAfter runs on errors too; the error then
            // clears loading and records FAILED with an empty message.
            callBack.onLoading(false, ViewStatus.LOADING)
            callBack.onFailed("", ViewStatus.FAILED)
        }
        .collect { result ->
            callBack.onLoading(false, ViewStatus.LOADING)
            // Failed results carry their own message; any other value, including null, goes to
            // onSuccess.
            if (result is TwResponse.Failed<*>) {
                callBack.onFailed(result.message, ViewStatus.FAILED)
            } else
                callBack.onSuccess(result, ViewStatus.SUCCESS)
        }
}
