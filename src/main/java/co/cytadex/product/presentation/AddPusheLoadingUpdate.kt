package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.FavoriteViewState

/**
 * Every loading change resets showSnack to false, so an earlier success does not carry over to
 * a new request.
 */
internal class AddPusheLoadingUpdate(
    val isLoading: Boolean,
    val viewStatus: ViewStatus
) : (FavoriteViewState) -> FavoriteViewState {
    override fun invoke(state: FavoriteViewState): FavoriteViewState {
        return state.copy(
            isLoading = isLoading,
            viewStatus = viewStatus,
            showSnack = false
        )
    }
}
