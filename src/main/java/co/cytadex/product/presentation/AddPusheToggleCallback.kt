/*
 * Turns a toggle result into a favorite-state change that stores the status, sets showSnack true
 * and records the opposite of the current favorite flag.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.product.presentation.ProductViewModel
import resource.Resource
import state.updateState

internal class AddPusheToggleCallback(
    private val model: ProductViewModel
) : (Resource<*>, ViewStatus) -> Unit {
    override fun invoke(resource: Resource<*>, viewStatus: ViewStatus) {
        // The flag is read from the model at callback time and negated. If model.isFavorite()
        // returns true, the update stores false.
        val newFavoriteStatus = model.isFavorite().not()
        updateState(
            model.favoriteState,
            AddPusheToggleUpdate(isFavorite = newFavoriteStatus, viewStatus = viewStatus)
        )
    }
}
