/*
 * Error callback for a like request that wraps the received message and view status in a
 * LikeErrorState reducer and passes it to updateState with the view model's voteState.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class LikeErrorUpdate(
    private val viewModel: ProductViewModel
) : (String, ViewStatus) -> Unit {

    override fun invoke(message: String, viewStatus: ViewStatus) {
        updateState(
            viewModel.voteState,
            LikeErrorState(
                viewStatus = viewStatus,
                message = message
            )
        )
    }
}
