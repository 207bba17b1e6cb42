/*
 * Copies the given message and view status into the product view model's productState and leaves
 * its other fields as they were.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

class IntegratedErrorHandler(private val viewModel: ProductViewModel) : (String, ViewStatus) -> Unit {
    override fun invoke(errorMessage: String, viewStatus: ViewStatus) {
        viewModel.productState.updateState {
            copy(
                viewStatus = viewStatus,
                message = errorMessage,
            )
        }
    }
}
