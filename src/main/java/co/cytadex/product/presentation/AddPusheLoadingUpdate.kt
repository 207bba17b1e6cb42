package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.PusheViewState

/**
 * Every loading change resets showSnack to false, so an earlier success does not carry over to
 * a new request.
 */
internal class AddPusheLoadingUpdate(
    val isLoading: Boolean,
    val viewStatus: ViewStatus
) : (PusheViewState) -> PusheViewState {
    override fun invoke(state: PusheViewState): PusheViewState {
        return state.copy(
            isLoading = isLoading,
            viewStatus = viewStatus,
            showSnack = false
        )
    }
}
