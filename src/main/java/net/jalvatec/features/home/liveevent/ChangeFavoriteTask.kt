/*
 * Disables the player card's favourite button and shows its progress, then asks the view model to
 * change the favourite status, passing the current value (null counts as false); an exception is
 * logged, shown as an error toast, and the button is enabled again.
 */
package net.jalvatec.features.home.liveevent

import ui.extensions.showToast

class ChangeFavoriteTask(private val fragment: FloatLiveEventFragment) {

    fun run() {
        fragment.binding!!.cvPlayerInfo.disableFavoriteButton()
        fragment.binding!!.cvPlayerInfo.showFavoriteProgress()

        try {
            val viewModel = fragment.floatLiveEventViewModel
            viewModel.changeFavoriteStatus(
                viewModel.favoriteViewState.value.isFavorite ?: false
            )
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.requireContext().showToast(
                fragment.getString(net.jalvatec.R.string.product_change_favorite_error)
            )
            fragment.binding!!.cvPlayerInfo.enableFavoriteButton()
        }
    }
}
