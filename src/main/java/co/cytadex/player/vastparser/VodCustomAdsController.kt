/*
 * Plays custom midroll ads over video-on-demand content. prepare sorts the schedule's midrolls and
 * preloads the first one into the secondary player. A coroutine then polls every 250 ms, and when
 * content playback crosses an unplayed break's offset it pauses the primary player and starts the
 * ad. setCurrentAd fires the ad's impressions and resets its tracking state. tryStartAd, called
 * once the ad is actually playing, fires the start event and launches a second loop for progress
 * urls. Every url goes out through urlCallback, and shared sets keep a url from firing twice
 * within one ad.
 */
package co.cytadex.player.vastparser

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import co.cytadex.player.ads.AdEligibility
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * urlCallback is handed every impression, tracking event and progress url the controller fires.
 */
class VodCustomAdsController(
    private val playerScreen: () -> Unit,
    private val urlCallback: (String) -> Unit,
    callback: () -> Unit
) : AdEligibility {
    /**
     * Returns true while a midroll is active, from the moment its break is reached until the ad is
     * cleared or reset.
     */
    override fun isAvailable(): Boolean = adPlaying


    var adPlaying = false
        private set
    var primaryPlayer: ExoPlayer? = null
    /**
     * True while the secondary player, not content, is the active one; tryStartAd and the progress
     * loop read from whichever player this selects.
     */
    private var secondaryPlayback = false
    var secondaryPlayer: ExoPlayer? = null

    private var currentAd: TWVideoAd? = null

    private var startTracked = false
    /**
     * trackedUrls dedups impressions and non-repeatable events for the current ad, and
     * completedUrls does the same for progress urls; setCurrentAd clears both.
     */
    private val trackedUrls = mutableSetOf<String>()
    private val completedUrls = mutableSetOf<String>()
    private var adLoopJob: Job? = null

    private var content: MediaItem? = null
    private var adBreaks: List<TWAdBreak> = emptyList()
    /**
     * Offsets of breaks already started, so each break plays only once per prepare.
     */
    private val playedBreaks = mutableSetOf<Long>()
    /**
     * Content position seen on the previous midroll tick; it is the lower end of the window
     * checked for due breaks.
     */
    private var lastPositionMs: Long = 0L

    private var midrollJob: Job? = null

    /**
     * Returns true only when the start event is fired now; it returns false if there is no ad or
     * player, no ad is marked playing, start was already tracked, or the player is paused.
     */
    fun tryStartAd(): Boolean {
        val ad = currentAd ?: return false
        val adMediaItem = ad.mediaItem
        val player = if (secondaryPlayback) secondaryPlayer else primaryPlayer
        if (player == null || !adPlaying || startTracked || !player.isPlaying) return false
        val currentItem = player.currentMediaItem
        if (currentItem != null) {
            // The items differ after playNextBreak rebuilt the ad item with a fresh media id, so
            // the uris are compared instead.
            if (currentItem != adMediaItem) {
                val adUrl = adMediaItem.localConfiguration?.uri ?: return false
                val currentUrl = currentItem.localConfiguration?.uri
                if (currentUrl != adUrl) return false
            }
        } else {
            return false
        }
        startTracked = true
        fireTrackingEvents(TrackingEventsName.START)
        val existingJob = adLoopJob
        // A progress loop that is still running is kept rather than starting a second one.
        if (existingJob != null && existingJob.isActive) return true
        val skipOffsetMs: Long? = parseTimeOffsetMs(currentAd?.skipOffset)
        adLoopJob = CoroutineScope(Dispatchers.Main).launch {
            startAdLoop(skipOffsetMs)
        }
        return true
    }

    fun prepare(
        contentItem: MediaItem,
        adSchedule: TWAdSchedule?
    ) {
        content = contentItem

        // Midrolls are sorted earliest first, so firstOrNull in the loop and in playNextBreak
        // picks the nearest break.
        adBreaks = if (adSchedule != null) {
            adSchedule.midrolls.sortedWith(AdBreakStartComparator())
        } else {
            emptyList()
        }

        playedBreaks.clear()
        secondaryPlayback = false
        lastPositionMs = 0L
        // Cancels the loop from an earlier prepare so only one loop watches the content.
        midrollJob?.cancel()
        midrollJob = CoroutineScope(Dispatchers.Main).launch {
            startAdMidrollLoop()
        }
        // Preloads the first break so it can start as soon as its offset is reached.
        playNextBreak()
    }

    // Fires progress tracking urls of the current ad as playback passes their offsets
    private suspend fun startAdLoop(skipOffsetMs: Long?) {
        while (true) {
            // The loop ends by itself once the ad is cleared or no player is set.
            val ad = currentAd ?: return
            val player = (if (secondaryPlayback) secondaryPlayer else primaryPlayer) ?: return
            val positionMs = player.currentPosition
            for (progress in ad.progressTracking) {
                // add returns false for a url already fired. With offsets 5000 and 10000, a
                // position of 7300 fires only the first, and a later 10200 fires only the second.
                if (positionMs >= progress.offsetMs && completedUrls.add(progress.url)) {
                    urlCallback(progress.url)
                }
            }
            delay(250L)
        }
    }

    // Watches content playback and switches to the ad player once an unplayed break is reached
    private suspend fun startAdMidrollLoop() {
        while (true) {
            val player = primaryPlayer
            if (player != null && !secondaryPlayback) {
                val positionMs = player.currentPosition
                val due = adBreaks.firstOrNull {
                    // The inclusive window covers everything passed since the last tick: with
                    // lastPositionMs at 29800 and the position at 30050, a break at 30000 is due.
                    // After a backward seek the window is empty for one tick.
                    it.timeOffsetMs in lastPositionMs..positionMs && !playedBreaks.contains(it.timeOffsetMs)
                }
                lastPositionMs = positionMs
                if (due != null) {
                    // The break is marked before switching so the next tick cannot pick it again.
                    playedBreaks.add(due.timeOffsetMs)
                    player.pause()
                    secondaryPlayback = true
                    adPlaying = true
                    setCurrentAd(due.ad)
                    // Plays whatever playNextBreak loaded into the secondary player.
                    secondaryPlayer?.play()
                }
            } else if (secondaryPlayback && currentAd == null) {
                // TwPlayerView's ad listener has ended the ad (setCurrentAd(null), playNextBreak, content play).
                secondaryPlayback = false
                adPlaying = false
            }
            delay(250L)
        }
    }

    fun fireTrackingEvents(name: TrackingEventsName) {
        val ad = currentAd
        if (ad != null) {
            val list = ad.tracking.get(name.key)
            if (list != null) {
                for (url in list) {
                    // Repeatable events fire on every call. Others fire once per ad, and since
                    // trackedUrls also holds impressions, a url already sent as an impression is
                    // not sent again.
                    if (name.isRepeatable) {
                        urlCallback(url)
                    } else if (trackedUrls.add(url)) {
                        urlCallback(url)
                    }
                }
            }
        }
    }

    fun playNextBreak() {
        val next: TWAdBreak
        // Finds the earliest break not yet played; marking it played is left to the midroll loop.
        val stillToPlay = adBreaks.firstOrNull {
            !playedBreaks.contains(
                it.timeOffsetMs
            )
        }
        if (stillToPlay == null) {
            // With no breaks left, the secondary player is stopped and emptied.
            val p = secondaryPlayer
            if (p != null) {
                p.playWhenReady = false
                p.stop()
                p.clearMediaItems()
            }
            return
        } else {
            next = stillToPlay
            val player = secondaryPlayer
            if (player != null) {
                // The old item is stopped and cleared, and the new one is prepared at position 0
                // but stays paused until the midroll loop calls play.
                player.playWhenReady = false
                player.stop()
                player.clearMediaItems()
                // A unique media id makes the player treat every break as a new item
                val url = "${next.ad.mediaUrl}#${System.nanoTime()}"
                val mediaItem = next.ad.mediaItem.buildUpon()
                    .setMediaId(url)
                    .build()
                player.setMediaItems(ImmutableList.of(mediaItem))
                player.prepare()
                player.seekTo(0L)
            }
        }
        return
    }

    fun reset() {
        // Both loops are cancelled before the secondary player is released, so neither polls it
        // afterwards; primaryPlayer is left as it is.
        midrollJob?.cancel()
        midrollJob = null
        cancelAdLoop()
        secondaryPlayer?.stop()
        secondaryPlayer?.release()
        secondaryPlayer = null
        content = null
        adBreaks = emptyList()
        playedBreaks.clear()
        secondaryPlayback = false
        adPlaying = false
        lastPositionMs = 0L
        // Clearing the ad last also empties the tracking sets.
        setCurrentAd(null)
    }

    /**
     * Stops the progress loop, empties both dedup sets and the start flag, then fires each
     * distinct impression url of the new ad. Passing null ends the ad, and the midroll loop then
     * hands control back to content.
     */
    fun setCurrentAd(ad: TWVideoAd?) {
        cancelAdLoop()
        trackedUrls.clear()
        completedUrls.clear()
        startTracked = false
        currentAd = ad
        if (ad != null) {
            for (url in ad.impressions) {
                if (trackedUrls.add(url)) {
                    urlCallback(url)
                }
            }
        }
    }

    /**
     * Stops the progress loop; a later tryStartAd can launch a new one.
     */
    fun cancelAdLoop() {
        adLoopJob?.cancel()
        adLoopJob = null
    }
}
