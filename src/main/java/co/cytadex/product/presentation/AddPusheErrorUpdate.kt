package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.PusheViewState

internal class AddPusheErrorUpdate(
    private val viewStatus: ViewStatus,
    private val message: String
) : (PusheViewState) -> PusheViewState {
    /**
     * Stores the status and message and sets showSnack to false. All other fields keep their
     * values.
     */
    override fun invoke(state: PusheViewState): PusheViewState =
        state.copy(
            viewStatus = viewStatus,
            message = message,
            showSnack = false
        )
}
