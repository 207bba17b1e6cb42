/*
 * Collects Resource values from a flow and dispatches each one to a callback. A success goes to
 * onSuccess and a failure to both failure handlers, and in each case loading is switched off
 * first.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

internal class ProgramFlowCollector<T>(private val callBack: NewBaseViewModel.CallBack<T>) :
    FlowCollector<Resource<T>> {
    override suspend fun emit(resource: Resource<T>) {
        when (resource) {
            is Resource.Success -> {
                // Loading is turned off, still tagged LOADING, before the outcome is reported. The
                // data is cast to T without any check.
                callBack.onLoading(false, ViewStatus.LOADING)
                callBack.onSuccess(resource.data as T, ViewStatus.SUCCESS)
            }
            is Resource.Failed -> {
                callBack.onLoading(false, ViewStatus.LOADING)
                // The coded failure handler gets the error and message first, and then the plain
                // onFailed gets the same message.
                callBack.onFailedWithCode(resource.error, resource.message, ViewStatus.FAILED)
                callBack.onFailed(resource.message, ViewStatus.FAILED)
            }
        }
    }
}
