package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import state.updateState

/**
 * Argument order is message first, then status. Callers must match that order.
 */
internal class AddPusheErrorCallback(
    private val model: ProductViewModel
) : (String, ViewStatus) -> Unit {
    override fun invoke(message: String, viewStatus: ViewStatus) {
        updateState(
            model.pusheState,
            AddPusheErrorUpdate(
                viewStatus = viewStatus,
                message = message
            )
        )
    }
}
