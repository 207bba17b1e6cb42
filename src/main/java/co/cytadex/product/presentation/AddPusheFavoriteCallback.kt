/*
 * Turns a callback carrying isFavorite and a status into a favorite-state change: both values go
 * into an AddPusheLoadingUpdate handed to updateState with model.favoriteState.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import state.updateState

internal class AddPusheFavoriteCallback(
    private val model: ProductViewModel
) : (Boolean, ViewStatus) -> Unit {
    override fun invoke(
        isFavorite: Boolean,
        viewStatus: ViewStatus
    ) {
        updateState(
            model.favoriteState,
            AddPusheLoadingUpdate(isFavorite, viewStatus)
        )
    }
}
