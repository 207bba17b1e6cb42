/*
 * Handler for the banner flow's onCompletion that ignores the cause, so doAfter runs whether the
 * flow finished or failed.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class BannerAdsCompletion(private val back: NewBaseViewModel.CallBack<*>) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable?) {
        back.doAfter()
    }
}
