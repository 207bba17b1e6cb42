/*
 * Handler for the flow's onCompletion that ignores both the collector and the cause, so doAfter
 * runs whether the flow finished or failed.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class ArchiveFavoriteCompletion(private val back: NewBaseViewModel.CallBack<*>) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable?) {
        back.doAfter()
    }
}
