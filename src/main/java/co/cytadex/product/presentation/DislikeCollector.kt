package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import co.cytadex.networking.response.TwResponse

/**
 * Flow collector for dislike operation that handles success and failure cases
 * @param back CallBack instance for handling callbacks
 */
internal class DislikeCollector<T>(
    private val back: NewBaseViewModel.CallBack<T>
) : FlowCollector<T> {
    /**
     * Loading goes off first, then TwResponse.Failed goes to onFailed and every other value, null
     * included, to onSuccess.
     */
    override suspend fun emit(value: T) {
        back.onLoading(false, ViewStatus.LOADING)
        when(value) {
            is TwResponse.Failed<*> -> back.onFailed(value.message, ViewStatus.FAILED)
            else -> back.onSuccess(value, ViewStatus.SUCCESS)
        }
    }
}
