package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.PusheViewState

internal class AddPusheToggleUpdate(
    private val isFavorite: Boolean,
    private val viewStatus: ViewStatus
) : (PusheViewState) -> PusheViewState {
    /**
     * Sets showSnack to true, while AddPusheErrorUpdate sets it false. All other fields keep
     * their values.
     */
    override fun invoke(state: PusheViewState): PusheViewState =
        state.copy(isFavorite = isFavorite, viewStatus = viewStatus, showSnack = true)
}
