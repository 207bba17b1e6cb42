/*
 * Switches the shorts player to a newly selected short. handleAdLoaded marks the page as selected
 * and passes the short's tag ids to the archive banner controller, initializing the controller on
 * first use. If the same short is selected while the player is active, it only refreshes the
 * neighbors and may resume playback. Otherwise it reports progress for the previous short, then
 * resets the per-short view model fields and the UI, settings and progress flows. It then claims
 * the surface and starts one of three paths: an ad before the short, the short's cached URL, or a
 * stopped player when the URL is blank. invoke delegates to handleAdLoaded, so the class can be
 * passed as a two-argument function.
 */
package co.cytadex.shorts.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shortvideo.model.ShortVideo
import shorts.state.ShortsPlaybackProgress
import shorts.state.ShortsPlayerSettingsState
import shorts.state.ShortsPlayerUiState

internal class AdLoadedFunction(private val viewModel: ShortsViewModel) : (ShortVideo, List<ShortVideo>) -> Unit {
    fun handleAdLoaded(short: ShortVideo, adjacent: List<ShortVideo>) {
        val id = short.shortVideoId
        val progressStateFlow = viewModel.progressStateFlow
        val playerUiStateFlow = viewModel.playerUiStateFlow
        val exo = viewModel.exoManager
        viewModel.isPageSelected = true
        viewModel.archiveBannerController.tagIds = short.tags.map { it.tagId }.toList()
        // The flag is set before initialize() runs, so later selections only update tagIds.
        if (!viewModel.archiveBannerController.isInitialized) {
            viewModel.archiveBannerController.isInitialized = true
            viewModel.archiveBannerController.initialize()
        }
        val previousShort = viewModel.currentShort
        // The same short is selected again while the player is active: only refresh and resume
        if (previousShort?.shortVideoId == id && viewModel.shortsPlayer.isActive) {
            viewModel.updateNeighbors(adjacent)
            // Playback resumes only when the screen is shown, isActive is false and no ad is
            // playing; in every other case the player is left as it is.
            if (viewModel.isScreenVisible && !viewModel.isActive && !playerUiStateFlow.value.isAdPlaying) exo.playerWrapper?.play()
            viewModel.updateAutoplayState()
            return
        }
        // Progress is reported for the short that was current before the switch.
        // lastReportedPosition is zeroed only when the id changes, so reselecting the same short
        // while the player is inactive keeps its position.
        if (previousShort != null) {
            viewModel.reportWatchProgress()
            if (previousShort.shortVideoId != id) {
                viewModel.lastReportedPosition = 0L
            }
        }
        viewModel.clearPendingAd(id)
        viewModel.currentShort = short
        viewModel.viewReported = false
        viewModel.currentShortId = null
        viewModel.lastRecordedPosition = null
        viewModel.isActive = false
        // The whole UI state is replaced with a fresh one for the new id, and only the mute
        // setting is carried over.
        playerUiStateFlow.value = ShortsPlayerUiState(activeItemId = id, isMuted = playerUiStateFlow.value.isMuted)
        viewModel.selectorStateFlow.value = ShortsPlayerSettingsState()
        progressStateFlow.value = ShortsPlaybackProgress()
        exo.claimShortsSurface(viewModel)
        val trackSelector = viewModel.trackSelector
        // Ads are set up here only if a track selector already exists. If not,
        // SetTrackSelectorFunction sets them up when the selector arrives while the player is
        // active.
        if (trackSelector != null) exo.setupAds(trackSelector, viewModel.playerCallbacks)
        val url = short.playbackUrl
        if (url.isNotBlank()) {
            val adConfig = viewModel.adConfig
            // A stale ad config means an ad is shown before the short starts
            if (adConfig.isStale) {
                adConfig.isStale = false
                adConfig.expiresAt = 0L
                exo.pauseAds()
                viewModel.adKind = ShortsViewModel.Companion.AdKind.NONE
                // The pending ad fetch job is reused only if it was started for this same short;
                // for any other id, playAdBefore receives null.
                val adJob = if (viewModel.pendingShortId == id) viewModel.adFetchJob else null
                // The previous job stored in bannerFetchJob is cancelled before the field is
                // reassigned to the new ad coroutine below.
                viewModel.bannerFetchJob?.cancel(null)
                exo.pausePlayer()
                playerUiStateFlow.update { it.copy(isAdPlaying = true, isCustomAd = false) }
                // All ad progress and skip fields start at zero for the new ad.
                progressStateFlow.update { it.copy(adProgress = 0f, adCanSkip = false, adSkipSeconds = 0, adSkipProgress = 0f) }
                viewModel.bannerFetchJob = viewModel.viewModelScope.launch {
                    playAdBefore(adJob, viewModel, short)
                }
            } else {
                // With no ad due, any pending ad is cleared and the short plays directly from its
                // cached URL.
                viewModel.clearPendingAd(null)
                exo.pauseAds()
                viewModel.adKind = ShortsViewModel.Companion.AdKind.NONE
                exo.playCachedUrl(url)
            }
        } else {
            // With a blank URL the player is stopped and hasFirstFrame is set to true, so the UI
            // treats the first frame as already shown.
            exo.pauseAds()
            viewModel.adKind = ShortsViewModel.Companion.AdKind.NONE
            exo.playerWrapper?.stop()
            playerUiStateFlow.update { it.copy(hasFirstFrame = true) }
        }

        viewModel.updateNeighbors(adjacent)
        viewModel.favoritesController.bind(short)
        // When the screen is hidden, playback started above is paused again, so the short is only
        // prepared.
        if (!viewModel.isScreenVisible) exo.pausePlayer()
        viewModel.updateAutoplayState()
    }

    override fun invoke(short: ShortVideo, adjacent: List<ShortVideo>) {
        handleAdLoaded(short, adjacent)
    }
}
