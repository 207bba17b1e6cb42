/*
 * Routes each Resource from the episodes flow to callback calls. Success and failure both clear
 * loading before reporting. Other Resource kinds are ignored.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class EpisodesFlowCollector<T>(
    private val callBack: NewBaseViewModel.CallBack<T>,
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        when (value) {
            is Resource.Success -> {
                // Loading is switched off before onSuccess, so handlers see a finished load when
                // the data arrives.
                callBack.onLoading(false, ViewStatus.LOADING)
                callBack.onSuccess(value.data as T, ViewStatus.SUCCESS)
            }
            is Resource.Failed -> {
                callBack.onLoading(false, ViewStatus.LOADING)
                callBack.onFailedWithCode(value.error, value.message, ViewStatus.FAILED)
                // Runs after onFailedWithCode, so the handler set as onFailed receives only the
                // message.
                callBack.onFailed(value.message, ViewStatus.FAILED)
            }
            else -> Unit
        }
    }
}
