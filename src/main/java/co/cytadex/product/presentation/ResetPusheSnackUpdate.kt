/*
 * Stateless reducer that copies the pushe view state with showSnack set to false.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.PusheViewState

internal object ResetPusheSnackUpdate : (PusheViewState) -> PusheViewState {

    override fun invoke(old: PusheViewState): PusheViewState =
        old.copy(showSnack = false)
}
