/*
 * Routes each Resource from a flow to callback calls. Success and failure both turn loading off
 * first and then report the result. Any other Resource kind is ignored.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class BannerAdsFlowCollector<T>(
    private val callBack: NewBaseViewModel.CallBack<T>,
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        when (value) {
            is Resource.Success -> {
                // onLoading gets false, paired with the LOADING status, so loading ends before the
                // data is delivered.
                callBack.onLoading(false, ViewStatus.LOADING)
                callBack.onSuccess(value.data as T, ViewStatus.SUCCESS)
            }

            is Resource.Failed -> {
                callBack.onLoading(false, ViewStatus.LOADING)
                callBack.onFailedWithCode(value.error, value.message, ViewStatus.FAILED)
                // A failure is reported twice: with the error code above, then with only the
                // message here.
                callBack.onFailed(value.message, ViewStatus.FAILED)
            }

            else -> Unit
        }
    }
}
