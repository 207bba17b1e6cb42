/*
 * Toggles the favorite state of the current episode. The button flips first, and the flip is
 * undone, with a toast, if the call fails.
 */
package co.cytadex.television.presentation.fragments.episode

import net.jalvatec.R
import toast.showToast

internal suspend fun EpisodeFragment.changeFavorite() {
    // The state is read before the toggle, so the branch follows the state at tap time.
    val needToRemove = viewModel.isArchiveFavorite
    binding.favoriteButton.showLoading()
    binding.favoriteButton.toggle()
    try {
        if (needToRemove) viewModel.deletePushe(viewModel.currentEpisodeId)
        else viewModel.addPushe(viewModel.currentEpisodeId)
    } catch (e: Exception) {
        requireContext().showToast(getString(R.string.product_add_favorite_error))
        binding.favoriteButton.undoToggle()
    }
}
