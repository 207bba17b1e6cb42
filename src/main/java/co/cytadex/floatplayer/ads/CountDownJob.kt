/*
 * Counts an ad's skip countdown down on the controller's remainingMillis in 100 ms steps, showing
 * each value on the player view, until the time runs out.
 */
package co.cytadex.floatplayer.ads

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun AdsController.runCountDown(milliSkipOffset: Long, canSkip: Boolean) {
    while (coroutineContext.isActive) {
        // The shown value is remaining time. With offset 5000 and 4900 remaining, it shows 4900.
        remainingMillis -= 100
        playerView?.updateCountdown(remainingMillis)
        // When time runs out, canSkip decides whether skip turns on, so a countdown that ends with
        // canSkip false leaves skip disabled.
        if (remainingMillis <= 0) {
            playerView?.setSkipEnabled(canSkip)
            countDownJob?.cancel()
            countDownJob = null
        }
        delay(100L.toDuration(DurationUnit.MILLISECONDS))
    }
}
