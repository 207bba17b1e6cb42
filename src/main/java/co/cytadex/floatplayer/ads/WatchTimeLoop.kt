/*
 * Counts seconds of watch time on the tracker's counter. Once the counter reaches the threshold
 * setting, it sets thresholdReached, resets the counter, reports watch time through the ads
 * controller and calls stop().
 */
package co.cytadex.floatplayer.ads

import settings.SettingKeys
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun WatchTimeTracker.runWatchTimeLoop() {
    if (!coroutineContext.isActive) return
    delay(1.toDuration(DurationUnit.SECONDS))
    counter++
    var threshold = (settingsRepository.getSetting(SettingKeys.WATCH_TIME_THRESHOLD) as Number).toInt()

    while (true) {
        // The counter is already 1 at the first check, and the threshold is read again after each
        // second, so a changed setting applies on the next check.
        if (counter >= threshold) {
            thresholdReached = true
            counter = 0
            exoManager.adsController?.reportWatchTime(exoManager.player, null)
            stop()
        }
        if (!coroutineContext.isActive) break
        delay(1.toDuration(DurationUnit.SECONDS))
        counter++
        threshold = (settingsRepository.getSetting(SettingKeys.WATCH_TIME_THRESHOLD) as Number).toInt()
    }
}
