/*
 * Maps the view model's UI state flow onto the fragment's views: a progress bar for loading, and
 * for errors a choice between an immediate retry and a message panel with retry and details
 * buttons. States are compared by class, so only a change of state kind reaches the handler, and
 * collectLatest cancels an unfinished handler when a newer state arrives. The binding must be
 * non-null throughout.
 */
package co.cytadex.floatplayer.ui

import android.view.View
import co.cytadex.player.exception.ErrorState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import player.data.PlayerExceptionMapper

class UiStateObserver(private val fragment: FloatPlayerFragment) {
    suspend fun observe() {
        // Two Error states in a row count as equal here even with different exceptions, so the
        // second is dropped; for example, Loading, Error, Error yields two handler runs.
        fragment.viewModel.uiStateFlow
            .distinctUntilChanged { old, new -> old.uiState::class.java == new.uiState::class.java }
            .collectLatest { state ->
                when (val ui = state.uiState) {
                    is FloatPlayerUiState.Loading -> fragment.binding!!.progressBar.setVisibility(View.VISIBLE)
                    is FloatPlayerUiState.Success -> {
                        fragment.binding!!.progressBar.setVisibility(View.GONE)
                    }
                    is FloatPlayerUiState.Error -> {
                        fragment.binding!!.progressBar.setVisibility(View.GONE)
                        val ex = ui.exception
                        val retry = ui.retryData

                        // Ads are released and the player wrapper is called before the error is
                        // classified; the wrapper call is skipped when playerWrapper is null.
                        fragment.viewModel.releaseAds()
                        fragment.exoManager.playerWrapper?.i0()
                        val policy = PlayerExceptionMapper.toPlayerException(ex, fragment.requireContext())
                        // Retryable errors go straight back to retryFromError; all others show a
                        // message.
                        val state = if (policy.isRetry()) ErrorState.RETRY else ErrorState.MESSAGE
                        val message = policy.message
                        when (state) {
                            ErrorState.MESSAGE -> {
                                // Show the message with retry and details actions
                                fragment.setLoadingVisible(false)
                                fragment.binding!!.errorMessage.text = message
                                // Both listeners capture this error's exception and retry data, so
                                // a later click retries with them.
                                fragment.binding!!.retryButton.setOnClickListener {
                                    fragment.retryFromError(ex, retry)
                                }
                                fragment.binding!!.detailsButton.setOnClickListener {
                                    DetailsDialog.showBasic(
                                        parentFragmentManager = fragment.parentFragmentManager,
                                        showPositiveButton = false,
                                        showNegativeButton = true,
                                        negativeText = "بستن",
                                        cookie = retry?.url ?: "",
                                        appDataUrl = fragment.viewModel.currentLabelData?.appDataUrl ?: "",
                                        userAgent = "ExoPlayer ${androidx.media3.common.MediaLibraryInfo.VERSION}",
                                        exception = ex
                                    ) {}
                                }
                                fragment.setErrorVisible(true)
                            }
                            ErrorState.RETRY -> {
                                // Retry immediately
                                fragment.setLoadingVisible(false)
                                fragment.retryFromError(ex, retry)
                            }
                        }
                        // Applies only on RETRY, hiding the error container after an immediate
                        // retry; the MESSAGE branch leaves it unchanged here.
                        if (state == ErrorState.RETRY) fragment.binding!!.errorContainer.setVisibility(View.GONE)
                    }
                    is FloatPlayerUiState.Idle -> {}
                }
            }
    }
}
