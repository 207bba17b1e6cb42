/*
 * Unpacks TwResponse values into banner callbacks. A Success clears loading and passes its data()
 * to onSuccess. A Failed clears loading, then reports to onFailedWithCode and to onFailed, in that
 * order.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import co.cytadex.networking.response.TwResponse

class BannerAdsCollector<T>(private val back: NewBaseViewModel.CallBack<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as TwResponse<*>?).let {
            if (it is TwResponse.Success<*>) {
                back.onLoading(false, ViewStatus.LOADING)
                back.onSuccess(it.data(), ViewStatus.SUCCESS)
            } else if (it is TwResponse.Failed<*>) {
                back.onLoading(false, ViewStatus.LOADING)
                back.onFailedWithCode(it.code, it.message, ViewStatus.FAILED)
                back.onFailed(it.message, ViewStatus.FAILED)
            }
        }
    }
}
