/*
 * Turns each emitted Resource into callback calls: loading is cleared first, then the success or
 * failure handlers fire with the matching view status.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/**
 * Handles different result states from episode details flow
 */
internal class EpisodeDetailsResultCollector<T>(
    private val back: NewBaseViewModel.CallBack<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Resource throws ClassCastException here; other Resource states
        // fire no callback.
        val result = value as Resource<*>
        if (result is Resource.Success<*>) {
            back.onLoading(false, ViewStatus.LOADING)
            back.onSuccess(result.data, ViewStatus.SUCCESS)
        } else if (result is Resource.Failed) {
            back.onLoading(false, ViewStatus.LOADING)
            // A failure is reported twice, first with the error object through onFailedWithCode,
            // then with the message alone through onFailed.
            val onError = back.onFailedWithCode
            val message = result.message
            val status = ViewStatus.FAILED
            onError(result.error, message, status)
            back.onFailed(result.message, status)
        }
    }
}
