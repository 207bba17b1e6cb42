package co.cytadex.product.presentation

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only calls back.onFailed. The collector and error are not used.
 */
suspend fun <T : Any> NewBaseViewModel.deletePusheErrorHandler(
    back: NewBaseViewModel.CallBack<*>,
    collector: FlowCollector<T>,
    error: Throwable
) {
    back.onFailed("", ViewStatus.FAILED)
}
