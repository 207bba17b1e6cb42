/*
 * Turns each emitted value into callback calls. Every value first clears loading. A
 * TwResponse.Failed then goes to onFailed with its message and FAILED, and any other value, null
 * included, goes to onSuccess with SUCCESS.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector<T>(
    private val callBack: NewBaseViewModel.CallBack<T>,
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        callBack.onLoading(false, ViewStatus.LOADING)
        when(value) {
            is TwResponse.Failed<*> -> {
                callBack.onFailed(value.message, ViewStatus.FAILED)
            }
            else -> {
                callBack.onSuccess(value,ViewStatus.SUCCESS)
            }
        }
    }

}
