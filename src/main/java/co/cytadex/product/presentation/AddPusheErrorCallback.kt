/*
 * Turns a failure callback into a favorite-state change: it pairs model.favoriteState with an
 * AddPusheErrorUpdate that stores the message and status and clears showSnack.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class AddPusheErrorCallback(
    private val model: ProductViewModel
) : (String, ViewStatus) -> Unit {
    override fun invoke(message: String, viewStatus: ViewStatus) {
        updateState(
            model.favoriteState,
            AddPusheErrorUpdate(
                viewStatus = viewStatus,
                message = message
            )
        )
    }
}
