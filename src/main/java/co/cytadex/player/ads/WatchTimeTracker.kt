/*
 * Counts seconds of watching on a coroutine. Once the count reaches the configured
 * adsIntervalSeconds, it sets isAtStart, resets the count, asks the player's ads manager to start
 * ads and then stops itself. The interval is read again each second, so a changed config value
 * applies to the count already running.
 */
package co.cytadex.player.ads

import co.cytadex.player.playback.ExoManager
import app.config3.AppConfigDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.serializer.DataCodec
import kotlin.time.Duration.Companion.seconds

class WatchTimeTracker(
    private val exoManager: ExoManager,
    private val watchTimeReporter: DataCodec,
) {
    /**
     * Seconds counted so far; stopTracking does not reset it, so the next startTracking continues
     * from it.
     */
    internal var startState = 0
    internal var isAtStart = false
    private var trackingJob: Job? = null

    fun startTracking(scope: CoroutineScope) {
        trackingJob = scope.launch {
            if (!isActive) return@launch
            delay(1.seconds)
            startState++
            var adsInterval = watchTimeReporter.countItems(AppConfigDefaults.adsIntervalSeconds)
            while (true) {
                // Checked before each wait, so with an interval of 0 or 1, ads start right after
                // the first second.
                if (startState >= adsInterval) {
                    isAtStart = true
                    startState = 0
                    exoManager.adsManager?.startAds(exoManager.playerWrapper, null)
                    stopTracking()
                }
                if (!isActive) return@launch
                delay(1.seconds)
                startState++
                adsInterval = watchTimeReporter.countItems(AppConfigDefaults.adsIntervalSeconds)
            }
        }
    }

    fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
    }
}
