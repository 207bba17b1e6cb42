package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import stateupdate.StateUpdater

/**
 * Loading callback that passes the flag and status to the tiyam state through LikeLoadingState.
 */
internal class LikeLoadingUpdate(
    private val viewModel: ProductViewModel
) : (Boolean, ViewStatus) -> Unit {
    override fun invoke(loading: Boolean, viewStatus: ViewStatus) {
        StateUpdater.update(
            viewModel.tiyamState,
            LikeLoadingState(loading, viewStatus)
        )
    }
}
