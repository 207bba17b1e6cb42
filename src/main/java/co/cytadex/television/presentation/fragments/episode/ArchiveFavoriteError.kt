/*
 * Handler for the flow's catch that discards the throwable. It ends loading and reports failure
 * with an empty message, so the exception's own text never reaches the view state.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector

class ArchiveFavoriteError(private val back: NewBaseViewModel.CallBack<*>) :
    suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        back.onLoading(false, ViewStatus.LOADING)
        back.onFailed("", ViewStatus.FAILED)
    }

}
