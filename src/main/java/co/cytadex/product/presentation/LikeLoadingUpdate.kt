/*
 * Loading callback that turns the flag and status it receives into a LikeLoadingState reducer and
 * passes it to updateState with the view model's voteState.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class LikeLoadingUpdate(
    private val viewModel: ProductViewModel
) : (Boolean, ViewStatus) -> Unit {
    override fun invoke(loading: Boolean, viewStatus: ViewStatus) {
        updateState(
            viewModel.voteState,
            LikeLoadingState(loading, viewStatus)
        )
    }
}
