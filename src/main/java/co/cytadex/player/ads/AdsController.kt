/*
 * Runs an ad skip countdown and a session timeout as coroutines launched in a scope the caller
 * provides, reporting progress to an optional CountdownListener. The countdown lowers the shared
 * countDownMillis on each tick, while the timeout may clear the shared shortsSession.
 */
package co.cytadex.player.ads

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class AdsController(private val adsTracker: DataCodec) {
    private var shortsSession: ShortsSession? = null
    private var listener: CountdownListener? = null

    /**
     * Remaining milliseconds of the running countdown, reset to zero once it ends.
     */
    private var countDownMillis = 0L

    inner class ShortsSession {
        var started = false
        var finished = false
    }

    private fun cancelCountDown() {
        countDownMillis = 0
    }

    fun finishSession(session: ShortsSession) {
        shortsSession = null
    }

    /**
     * Ticks every 100 ms until the countdown reaches zero or the calling scope is cancelled.
     */
    private fun CoroutineScope.startCountDownJob(milliSkipOffset: Long, canSkip: Boolean) = launch {
        countDownMillis = milliSkipOffset
        while (isActive) {
            countDownMillis -= 100
            // Elapsed time: with an offset of 300, successive ticks report 100, 200, then 300, and
            // the third tick reaches zero and ends the loop.
            val countDown = milliSkipOffset - countDownMillis
            listener?.onSkipOffset(countDown)
            listener?.onProgressUpdate(
                lastProgress = countDown,
                milliAdPosition = 0,
                totalDuration = milliSkipOffset,
                countDownMillis <= 0 && canSkip
            )
            if (countDownMillis <= 0) {
                listener?.onPlayingChanged(canSkip)
                cancelCountDown()
                break
            }
            delay(100L.milliseconds)
        }
    }

    private fun CoroutineScope.startShortsSessionTimeout() = launch {
        // The wait length comes from adsTracker for the customAdsMediaLoadTimeout config key.
        val timeout = adsTracker.countItems(
            AppConfigDefaults.customAdsMediaLoadTimeout
        )
        delay(timeout.milliseconds)
        // Ends the session if the ad neither started nor finished within the timeout
        shortsSession?.let {
            if (it.finished.not() && it.started.not()) {
                finishSession(it)
            }
        }
    }
}
