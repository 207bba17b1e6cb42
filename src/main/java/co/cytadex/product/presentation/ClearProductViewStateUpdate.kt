/*
 * Resets the product view state: carousel closed, status INITIAL, and message, navigation target
 * and product set to null. Fields not named here keep their values.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.state.ProductViewState

internal object ClearProductViewStateUpdate : (ProductViewState) -> ProductViewState {
    override fun invoke(state: ProductViewState): ProductViewState =
        state.copy(
            isOpenCarousel = false,
            viewStatus = ViewStatus.INITIAL,
            message = null,
            navigateTo = null,
            product = null
        )
}
