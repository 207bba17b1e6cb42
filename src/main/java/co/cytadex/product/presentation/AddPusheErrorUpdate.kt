package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.FavoriteViewState

internal class AddPusheErrorUpdate(
    private val viewStatus: ViewStatus,
    private val message: String
) : (FavoriteViewState) -> FavoriteViewState {
    /**
     * Stores the status and message and sets showSnack to false. All other fields keep their
     * values.
     */
    override fun invoke(state: FavoriteViewState): FavoriteViewState =
        state.copy(
            viewStatus = viewStatus,
            message = message,
            showSnack = false
        )
}
