/*
 * Feeds each like result emitted by a flow into a CallBack, so the callback gets a loading-off
 * update before its success or failure handler.
 */
package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that forwards Failed values to [callBack.onFailed], else onSuccess. */
internal class LikeResultCollector<T>(
    private val callBack: NewBaseViewModel.CallBack<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Runs first for every value, so each result gets its own loading-off update.
        callBack.onLoading(false, ViewStatus.LOADING)
        if (value is TwResponse.Failed<*>) {
            callBack.onFailed(value.message, ViewStatus.FAILED)
        } else {
            callBack.onSuccess(value, ViewStatus.SUCCESS)
        }
    }
}
