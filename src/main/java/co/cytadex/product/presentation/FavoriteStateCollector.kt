/*
 * Mirrors favorite controller state onto the favorite layout: the second, third and fourth
 * ViewStatus constants switch between the progress bar and the icon, and the third also writes
 * INITIAL back to the view model. When error is set, a snackbar with the state's message is shown
 * and the flag is then cleared. Every emission ends with a call to onFavoriteStateHandled.
 */
package co.cytadex.product.presentation

import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarConfig
import co.cytadex.base.enum_.ViewStatus
import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import state.ControllerState

class FavoriteStateCollector(
    private val fragment: ProductFragment
) : FlowCollector<ControllerState> {
    override suspend fun emit(value: ControllerState) {
        // Status is matched by its position in ViewStatus
        when (value.status.ordinal) {
            1 -> {
                // Second constant: the progress bar replaces the icon.
                fragment.binding!!.layoutFavorite.pbFavorite.show()
                fragment.binding!!.layoutFavorite.productFavouriteIcon.hide()
            }
            2 -> {
                fragment.binding!!.layoutFavorite.pbFavorite.hide()
                fragment.binding!!.layoutFavorite.productFavouriteIcon.show()
                val favoriteState = fragment.viewModel().favoriteStateMutable
                // Only the third constant resets the status; the fourth leaves it as it was
                // emitted.
                favoriteState.value = favoriteState.value.copy(status = ViewStatus.INITIAL)
            }
            3 -> {
                fragment.binding!!.layoutFavorite.pbFavorite.hide()
                fragment.binding!!.layoutFavorite.productFavouriteIcon.show()
            }
        }
        if (value.error){
            CustomSnackBar.show(
                SnackBarConfig(
                    value.message ?: "",
                    fragment.getString(2132017510),
                    fragment.k0(),
                    fragment.i0()
                ),
                FavoriteSnackBarHandler(fragment),
            )
            // Clearing the flag keeps later emissions of this state from showing the snackbar
            // again.
            fragment.viewModel().favoriteStateMutable.update {
                it.copy(error = false)
            }
        }
        fragment.onFavoriteStateHandled()
    }
}
