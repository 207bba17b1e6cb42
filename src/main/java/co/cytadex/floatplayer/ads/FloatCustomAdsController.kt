/*
 * Holds the state of a custom ad played through ExoManager: whether it is active, its ad data, and
 * the jobs for the first-frame timeout and the ad loop. startFirstFrameTimeout marks the ad active
 * and starts a timer in AdsScope. If the player is not in state 3 when the timer ends, the timer
 * tears the ad down. For live media it then plays the ad again through exoManager.playAd.
 */
package co.cytadex.floatplayer.ads

import co.cytadex.floatplayer.domain.ExoManager
import co.cytadex.floatplayer.domain.FloatAdData
import co.cytadex.floatplayer.ui.FloatPlayerView
import co.cytadex.floatplayer.utils.MediaTypeResolver
import co.cytadex.player.ads.AdPlaybackController
import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.vastparser.TrackingEventsName
import settings.SettingKeys
import settingsstore.SettingsRepository
import scopes.AdsScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FloatCustomAdsController(
    val view: FloatPlayerView?,
    val exoManager: ExoManager,
    val settingsRepository: SettingsRepository,
    val scope: AdsScope
) : AdPlaybackController {

    /**
     * Only startFirstFrameTimeout sets this to true; releaseAd or the timeout sets it back to
     * false.
     */
    var customAdActive = false
        private set
    var currentAd: FloatAdData? = null

    var adSession: AdSession? = null
    var skipState: WatchTimeTracker? = null

    var firstFrameTimeoutJob: Job? = null
    var adLoopJob: Job? = null

    override fun isCustomAdActive() = customAdActive

    fun cancelFirstFrameTimeout() {
        firstFrameTimeoutJob?.cancel()
        firstFrameTimeoutJob = null
    }

    fun fireTrackingEvents(name: TrackingEventsName) {
        // Finds URLs by the event's key, so no ad, no VAST data or no URLs for that key sends
        // nothing.
        currentAd?.vastAd?.trackingUrls?.get(name.key())?.forEach { url ->
            view?.sendTrackingUrl(url)
        }
    }

    fun releaseAd() {
        customAdActive = false
        currentAd?.vastAd = null
        exoManager.player?.let {
            val count = it.exoPlayer.mediaItemCount
            // Removes the last media item, and leaves an empty playlist (count 0) alone.
            if (count - 1 >= 0) it.removeMediaItem(count - 1)
        }
        exoManager.resetAdState()
    }

    fun startFirstFrameTimeout() {
        // Cancelling first means a second call replaces the running timer instead of adding
        // another.
        cancelFirstFrameTimeout()
        customAdActive = true
        firstFrameTimeoutJob = scope.launch {
            val timeoutMs = (settingsRepository.getSetting(SettingKeys.CUSTOM_AD_FIRST_FRAME_TIMEOUT) as Number).toInt()
            delay(timeoutMs.toLong().toDuration(DurationUnit.MILLISECONDS))

            if (!scope.isActive) return@launch

            // Any state other than 3 at the deadline counts as no frame rendered.
            val frameRendered = exoManager.playbackState() == 3
            if (customAdActive && !frameRendered) {
                customAdActive = false
                cancelAdLoop()
                view?.hideAdUi()
                if (currentAd?.mediaItem?.let { MediaTypeResolver.resolve(it) } == FloatMediaType.LIVE) {
                    skipState?.thresholdReached = false
                }
                releaseAd()
                // releaseAd only clears vastAd, so currentAd is still set here and can be handed
                // to playAd.
                if (currentAd?.mediaType() == FloatMediaType.LIVE_EVENT || currentAd?.mediaType() == FloatMediaType.LIVE) {
                    currentAd?.let { exoManager.playAd(it) }
                }
            }
        }
    }

    fun cancelAdLoop() {
        cancelFirstFrameTimeout()
        adLoopJob?.cancel()
        adLoopJob = null
    }
}
