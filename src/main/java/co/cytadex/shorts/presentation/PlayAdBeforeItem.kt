/*
 * Decides what plays before a short: a custom VAST ad, an IMA ad tag, or the short itself. It
 * waits for preloading, then reuses a pending ad prefetched for the same short or fetches one. It
 * waits until loading is true and checks that the player is active and the short still current.
 * Custom ads update the UI and progress state, arm the ads controller with a callback for the
 * short's playback URL, and load an ad media source into ExoPlayer. Every failure path falls back
 * to playShort.
 */
package co.cytadex.shorts.presentation

import androidx.compose.animation.core.m1_2
import androidx.compose.foundation.gestures.snapping.f_2
import androidx.media3.exoplayer.ExoPlayer
import callbacks.CustomAdCallback
import co.cytadex.player.ads.AdsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import media.MediaItemFactory
import preload.PreloadedMediaSource
import shortvideo.model.ShortVideo

internal suspend fun ShortsViewModel.playAdBeforeItem(
    preloadingJob: Job?,
    item: ShortVideo,
) {
    // Joining first lets a preload still in progress set pendingAd before it is read.
    preloadingJob?.join()
    // A pending ad is reused only when its short id matches this item; otherwise a new ad is
    // fetched.
    val preloaded = this.pendingAd?.takeIf { (shortId, _) -> shortId == item.shortVideoId }
    val prefetchedAd = if (preloaded != null) preloaded.second else fetchAd(item)

    // This suspends until loadingFlow emits true. The user may have moved on meanwhile, so the
    // next checks drop stale requests.
    loadingFlow.first { it }
    if (!shortsPlayer.isActive) return
    if (currentShort?.shortVideoId != item.shortVideoId) return
    val manager = exoManager

    // Pending ad state is cleared only after the checks pass, so an abandoned request leaves it
    // untouched.
    this.pendingAd = null
    this.pendingShortId = null

    when (prefetchedAd) {
        null -> playShort(item)

        is AdsSource.CustomAds -> {
            val vastAd = prefetchedAd.adSchedule.vastResponse?.ad
            if (vastAd == null) {
                playShort(item)
            } else {
                adKind = ShortsViewModel.Companion.AdKind.CUSTOM
                // A null offset becomes 0, which makes the ad skippable at once. For example, 5000
                // ms gives adCanSkip false, adSkipSeconds 5 and adSkipProgress 0.
                val skipOffsetMs = f_2.M(vastAd.skipOffset) ?: 0L
                playerUiStateFlow.update { state ->
                    state.copy(
                        isCustomAd = true,
                        adTitle = vastAd.title,
                        adHasMore = !vastAd.clickThrough.isNullOrBlank(),
                    )
                }
                progressStateFlow.update { state ->
                    state.copy(
                        adCanSkip = skipOffsetMs == 0L,
                        adSkipSeconds = (skipOffsetMs / 1000).toInt(),
                        adSkipProgress = if (skipOffsetMs == 0L) 1f else 0f,
                    )
                }
                val mediaUrl = vastAd.mediaUrl
                val adsController = manager.customAdsController
                if (adsController != null && mediaUrl.isNotBlank()) {
                    // The controller is stopped and reset before the new ad is assigned, and its
                    // event and URL collections are cleared so nothing from a previous ad carries
                    // over.
                    adsController.stop()
                    val onAdFinished = CustomAdCallback(item.playbackUrl, 1, manager)
                    adsController.reset()
                    adsController.currentAd = vastAd
                    adsController.onAdFinished = onAdFinished
                    adsController.isFinished = false
                    adsController.firedEvents.clear()
                    adsController.impressionUrls.clear()
                    adsController.trackingUrls.clear()
                    adsController.isAdRunning = true
                    adsController.start()
                    var exoPlayer: ExoPlayer? = manager.player?.exoPlayer
                    if (!m1_2.isNotNull(exoPlayer)) {
                        exoPlayer = null
                    }
                    if (exoPlayer != null && mediaUrl.isNotBlank()) {
                        // A preloaded source for another ad URL is released.
                        if (manager.preloadedAd?.first != mediaUrl) {
                            manager.preloadedAd?.second?.release()
                            manager.preloadedAd = null
                        }
                        // This reuses the preloaded source when its URL matches, else builds a new
                        // one. A thrown error becomes null, which falls back to the short.
                        val mediaSource = manager.preloadedAd
                            ?.takeIf { it.first == mediaUrl }
                            ?.second
                            ?: runCatching {
                                manager.mediaSourceFactory?.d(MediaItemFactory.fromUrl(mediaUrl))
                            }.getOrNull()
                        if (mediaSource == null) {
                            adsController.reset()
                            playShort(item)
                            return
                        }
                        // The previous ad source is released before being replaced. A source that
                        // is not a PreloadedMediaSource is stored as null.
                        manager.currentAdSource?.release()
                        manager.currentAdSource = mediaSource as? PreloadedMediaSource
                        manager.preloadedAd = null
                        manager.player?.setRepeatMode(0)
                        exoPlayer.Q(mediaSource)
                        manager.preparePlayer()
                        manager.player?.setPlayWhenReady(true)
                    } else {
                        adsController.reset()
                        playShort(item)
                    }
                } else {
                    playShort(item)
                }
            }
        }

        is AdsSource.UrlAds -> {
            adKind = ShortsViewModel.Companion.AdKind.IMA
            val started = manager.startShortsAd(
                shortUrl = item.playbackUrl,
                adTagUrl = prefetchedAd.adUrl,
            )
            if (!started) {
                playShort(item)
            }
        }
    }
}
