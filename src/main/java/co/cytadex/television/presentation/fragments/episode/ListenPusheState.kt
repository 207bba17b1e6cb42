/*
 * Drives the favorite button and its snackbar from the view model's push state, collecting only
 * while the view lifecycle is at least STARTED and starting the collection again each time it
 * returns there. LOADING shows the spinner and blocks further taps. ERROR re-enables the button,
 * shows a toast only for logged-in users, and writes INITIAL back into the mutable state. SUCCESS
 * re-enables the button, may show a snackbar that links to the favorites screen, then sets the
 * button's selection. Every other status is ignored.
 */
package co.cytadex.television.presentation.fragments.episode

import ui.extensions.show2 as show
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.repeatOnLifecycle
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarModel
import net.jalvatec.R
import toast.ToastHelper

/**
 * Sets up observation for the Pushe 'Archive' state, controlling the custom snackbar
 * and the state of the Add to Favorite button based on favorite status changes.
 */
internal suspend fun EpisodeFragment.listenPusheState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each emission is handled only by its status, so the same status arriving twice repeats
        // its UI work.
        viewModel.pusheState.collect {
            when (it.viewStatus) {
                ViewStatus.LOADING -> {
                    binding.playerInfoView.showFavoriteLoading()
                    binding.playerInfoView.disableFavorite()
                }

                ViewStatus.ERROR -> {
                    binding.playerInfoView.hideFavoriteLoading()
                    binding.playerInfoView.enableFavorite()
                    if (viewModel.isLoggedIn()) {
                        ToastHelper.show(
                            requireContext(),
                            getString(R.string.product_add_favorite_error)
                        )
                    }
                    // The copy keeps every other field and changes only the status, so the stored
                    // state no longer reports ERROR after it has been handled here.
                    viewModel.mutablePusheState.value =
                        viewModel.mutablePusheState.value.copy(viewStatus = ViewStatus.INITIAL)
                }

                ViewStatus.SUCCESS -> {
                    binding.playerInfoView.hideFavoriteLoading()
                    binding.playerInfoView.enableFavorite()
                    // The snack flag is used up here, because resetPusheSnackState runs straight
                    // after the snackbar is shown.
                    if (it.showSnack) {
                        CustomSnackBar.show(
                            SnackBarModel(
                                if (it.isFavorite == true) getString(R.string.product_add_favourite)
                                else getString(R.string.product_remove_favourite),
                                getString(R.string.favorite_videos),
                                requireView(),
                                requireContext()
                            )
                        ) {
                            // The snackbar action goes from EpisodeFragment to the favorite videos
                            // screen with no arguments.
                            navigateTo(
                                R.id.EpisodeFragment,
                                R.id.action_episodeFragment_to_favoriteVideosFragment,
                                null
                            )
                        }
                        viewModel.resetPusheSnackState()
                    }
                    // isFavorite is nullable, and null counts as not favorite, so the button is
                    // left unselected, just as the snackbar text above picks the remove message.
                    if (it.isFavorite == true) binding.playerInfoView.setFavoriteSelected()
                    else binding.playerInfoView.setFavoriteUnselected()
                }

                else -> Unit
            }
        }
    }
}
