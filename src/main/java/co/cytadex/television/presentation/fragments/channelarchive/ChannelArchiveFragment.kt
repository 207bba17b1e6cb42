/*
 * Binds a channel-archive screen to its view model by starting coroutine collectors that react to
 * login, ISP cost, favorite-toggle state and network changes. Each listen method launches its own
 * collector in the fragment's lifecycleScope, and all of them read the shared viewModel and write
 * to views through binding. The favorite-state collector writes back into
 * viewModel.mutablePusheState and calls resetPusheSnackState, so the view model's state also
 * changes from here.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.foundation.text.n_2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.snackbar.CustomSnackBar
import co.cytadex.general.snackbar.SnackBarData
import com.google.android.gms.internal.measurement.f1_2
import extensions.showMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.jalvatec.R

class ChannelArchiveFragment : Fragment() {

    /**
     * This collector runs in lifecycleScope without a lifecycle-bound restart. Whenever the login
     * flow emits true, the favorite status of the current detail summary is checked again; false
     * emissions do nothing.
     */
    private fun listenToLoginEvent() {
        lifecycleScope.launch {
            viewModel.isUserLoginFlow().collect {
                if (it) {
                    viewModel.checkArchiveFavoriteItem(viewModel.getDetailSummary())
                    f1_2.b()
                }
            }
        }
    }

    private fun listenToIspCost() {
        lifecycleScope.launch {
            // This collector is bound to the fragment's own lifecycle at CREATED, not to
            // viewLifecycleOwner.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each episode event sets the cost text and then makes the cost view visible.
                viewModel.episodeEventsFlow.onEach {
                    binding.ispCostView.setCostText(it)
                    binding.ispCostView.showCost()
                }.collect()
            }
        }
    }

    private fun listenPusheState() {
        lifecycleScope.launch {
            // This collector restarts each time the view reaches STARTED and stops below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pusheStateFlow.collect {
                    when (it.viewStatus) {
                        // Disabling the button while loading keeps further taps from starting
                        // overlapping favorite requests.
                        ViewStatus.LOADING -> {
                            binding.favoriteButton.showLoading()
                            binding.favoriteButton.disable()
                        }

                        ViewStatus.ERROR -> {
                            binding.favoriteButton.hideLoading()
                            binding.favoriteButton.enable()
                            // The error message is shown only when isFavorite is exactly true;
                            // false or null shows nothing.
                            if (viewModel.isFavorite == true) {
                                requireContext().showMessage(getString(R.string.product_add_favorite_error))
                            }
                            // Moving to INITIAL sends later handling of this state into the empty
                            // else branch, so the error is handled once.
                            viewModel.mutablePusheState.value =
                                viewModel.mutablePusheState.value.copy(viewStatus = ViewStatus.INITIAL)
                        }

                        ViewStatus.SUCCESS -> {
                            binding.favoriteButton.hideLoading()
                            binding.favoriteButton.enable()
                            // The snackbar appears only when showSnack is set.
                            // resetPusheSnackState is called afterwards.
                            if (it.showSnack) {
                                val titleId = when (it.isFavorite) {
                                    true -> getString(R.string.product_add_favourite)
                                    else -> getString(R.string.product_remove_favourite)
                                }
                                CustomSnackBar.a(
                                    data = SnackBarData(
                                        message = titleId,
                                        actionLabel = getString(R.string.favorite_videos),
                                        view = requireView(),
                                        context = requireContext(),
                                    ),
                                    snackBarActionListener(this@ChannelArchiveFragment),
                                )
                                viewModel.resetPusheSnackState()
                            }
                            // Anything other than true, including null, leaves the button
                            // unmarked.
                            when (it.isFavorite) {
                                true -> binding.favoriteButton.markFavorite()
                                else -> binding.favoriteButton.unmarkFavorite()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun listenToNetwork() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission hides the current cost before a new one is requested.
                n_2.k(appDependency.value.networkState, 1).collect {
                    binding.ispCostView.hideCost()
                    // cancels a running cost request and starts a new one
                    viewModel.fetchIspCost()
                }
            }
        }
    }
}
