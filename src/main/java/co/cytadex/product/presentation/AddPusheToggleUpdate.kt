package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.FavoriteViewState

internal class AddPusheToggleUpdate(
    private val isFavorite: Boolean,
    private val viewStatus: ViewStatus
) : (FavoriteViewState) -> FavoriteViewState {
    /**
     * Sets showSnack to true, while AddPusheErrorUpdate sets it false. All other fields keep
     * their values.
     */
    override fun invoke(state: FavoriteViewState): FavoriteViewState =
        state.copy(isFavorite = isFavorite, viewStatus = viewStatus, showSnack = true)
}
