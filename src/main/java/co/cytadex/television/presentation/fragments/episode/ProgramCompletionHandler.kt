/*
 * Acts as a flow-completion hook that calls the callback's doAfter whether the flow ended normally
 * or with an error. The collector and throwable are ignored.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramCompletionHandler(private val callBack: NewBaseViewModel.CallBack<*>) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable?) {
        callBack.doAfter()
    }
}
