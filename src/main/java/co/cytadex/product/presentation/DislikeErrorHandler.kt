/*
 * Callback of type (String, ViewStatus) that copies the given status and message into the view
 * model's vote state, keeping its other fields.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

class DislikeErrorHandler(private val productViewModel: ProductViewModel) :
    (String, ViewStatus) -> Unit {
    override fun invoke(msg: String, status: ViewStatus) {
        productViewModel.voteState.updateState {
            copy(viewStatus = status, message = msg)
        }
    }
}
