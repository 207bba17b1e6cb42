package co.cytadex.player.ads

import co.cytadex.player.controller.television.FloatMediaType
import co.cytadex.player.playback.ExoManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import app.serializer.DataCodec as ContentTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.getTelevisionMediaType
import androidx.media3.common.Player
import androidx.media3.exoplayer.ima.ImaAdsLoader

/**
 * Creates and tears down the ads loader, runs the skip countdown and keeps
 * the state of the current shorts ad session.
 */
class AdsController(
    val loaderBuilder: ImaAdsLoader.Builder,
    val listener: AdsCallback?,
    val exoManager: ExoManager,
    val analytics: AnalyticsTracker,
    val adsTracker: ContentTracker,
    val scope : CoroutineScope
) {

    var adsLoader: ImaAdsLoader? = null
    var liveState : WatchTimeTracker? = null
    // Skip-countdown tick loop, running while an ad plays.
    var countDownJob: Job? = null
    var countDownMillis: Long = 0L

    class ShortsSession(
        /** Invoked when the ad of this session terminates. */
        val onTimeout: () -> Unit,
        /** Invoked when the session is finished by [finishSession]. */
        val onFinished: () -> Unit,
    ) {
        /**
         * Tracks whether the underlying ad has finished.
         */
        var finished: Boolean = false

        /**
         * Set once the ad of this session has started playing.
         */
        var started: Boolean = false
    }

    var shortsSession: ShortsSession? = null

    var shortsTimeoutJob: Job? = null

    fun startAds(playerTrack: Player, type: FloatMediaType?) {
        when (type) {
            FloatMediaType.LIVE -> {
                // A live stream gets ads only when liveState reports being at the start. A null
                // liveState also skips them.
                if (liveState?.isAtStart != true) {
                    return
                }
            }

            FloatMediaType.LIVE_EVENT -> {
                val currentChannelType = exoManager.mediaItems.firstOrNull()?.getTelevisionMediaType()
                // An archive live event with fewer than two media items gets no ads.
                if (currentChannelType == FloatMediaType.ARCHIVE_LIVE_EVENT && exoManager.mediaItems.size < 2) {
                    return
                }
            }

            else -> {}
        }
        // The loader is built once. While one exists, further calls do nothing.
        if (adsLoader == null) {
            loaderBuilder.apply {
                setAdErrorListener(AdsErrorListener(this@AdsController))
                setAdEventListener(AdEventHandler(this@AdsController))
            }
            adsLoader = loaderBuilder.build().apply {
                setPlayer(playerTrack)
            }
            return
        }

    }

    /**
     * Starts the skip-countdown job unless one is already running.
     */
    fun startCountDownJob(millis: Long, isSkippable: Boolean) {
        // A finished job stays assigned, so a new countdown needs cancelCountDown first.
        if (countDownJob == null) {
            // This is launched outside scope, so cancelling scope does not stop it.
            // cancelCountDown does.
            countDownJob = CoroutineScope(Dispatchers.Main).launch {
                var remaining = millis
                // A non-skippable ad sends no ticks. For 5000 ms the ticks are 5000, 4000, 3000,
                // 2000 and 1000, and countDownMillis ends at 0.
                while (isSkippable && remaining > 0) {
                    listener?.onSkipCountdown(remaining)
                    delay(1_000L)
                    remaining -= 1_000L
                    countDownMillis = remaining
                }
            }
        }
    }

    /**
     * Replaces the current shorts session with a new one and arms its timeout.
     * An unfinished previous session releases the ads loader.
     */
    fun startShortsSession(onTimeout: () -> Unit, onFinished: () -> Unit) {
        val previous = shortsSession
        if (previous != null) {
            shortsSession = null
            cancelShortsTimeout()
            cancelCountDown()
            // release() leaves adsLoader null, so the next startAds builds a new loader.
            if (!previous.finished) {
                release()
            }
        }
        shortsSession = ShortsSession(onTimeout, onFinished)
        cancelShortsTimeout()
        if (shortsSession == null) {
            return
        }
        // Safety net: finishes the session if the ad never starts.
        shortsTimeoutJob = scope.launch {
            // When the delay ends, the timer finishes whichever session is current at that moment,
            // not necessarily the one created here.
            delay(25_000L)
            shortsSession?.let { finishSession(it) }
        }
    }

    /**
     * Cancels the pending shorts-session timeout.
     */
    fun cancelShortsTimeout() {
        shortsTimeoutJob?.cancel()
        shortsTimeoutJob = null
    }

    /**
     * Marks the session as finished, clears it from the controller, cancels
     * the timers, runs `session.onFinished()` and reports completion.
     *
     * Idempotent — re-entry on a session that has already finished is a no-op.
     */
    fun finishSession(session: ShortsSession) {
        if (session.finished) return
        session.finished = true
        // The session is cleared before onFinished runs, so the callback sees no active session.
        shortsSession = null
        cancelShortsTimeout()
        cancelCountDown()
        session.onFinished()
        listener?.onCompleted()
    }

    fun release() {
        // Cancel timers before tearing down the loader.
        cancelShortsTimeout()
        cancelCountDown()
        // This undoes the setPlayer(playerTrack) from startAds before release() is called.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
    }

    /**
     * Cancels the skip-countdown job.
     */
    fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }
}
