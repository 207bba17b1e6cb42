package co.cytadex.floatplayer.ads

import co.cytadex.player.vastparser.ProgressTracker
import co.cytadex.player.vastparser.TrackingEventsName
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun FloatCustomAdsController.runAdLoop(skipMs: Long?) {
    // A null skip offset is shown as 0.
    view?.setSkipOffset(skipMs ?: 0L)

    // progress trackers already sent for this ad
    val firedOneSecond = mutableSetOf<ProgressTracker>()
    var currentlyPlaying = false

    while (coroutineContext.isActive) {
        val duration = exoManager.duration()
        val position = exoManager.position()

        if (!currentlyPlaying && position > 0L) currentlyPlaying = true

        if (duration > 0L) {
            val fraction = position.toFloat() / duration
            // Quartile events repeat on every tick past each mark. Only progress trackers are
            // deduplicated.
            if (fraction >= 0.25f) fireTrackingEvents(TrackingEventsName.FIRST_QUARTILE)
            if (fraction >= 0.50f) fireTrackingEvents(TrackingEventsName.MIDPOINT)
            if (fraction >= 0.75f) fireTrackingEvents(TrackingEventsName.THIRD_QUARTILE)
        }
        currentAd?.vastAd?.let { ad ->
            for (tracker in ad.progressTrackers) {
                when {
                    // add returns false for a tracker already sent, so each fires at most once per
                    // loop run.
                    position >= tracker.offsetMs && firedOneSecond.add(tracker) ->
                        view?.sendTrackingUrl(tracker.url)
                }
            }
        }
        if (skipMs != null) {
            val remaining = skipMs - position
            // Example: skipMs 5000 at position 2300 gives 2700, so the countdown shows 2. Skip
            // enables from position 4000.
            if (remaining <= 1000L) {
                view?.setSkipEnabled(true)
            } else {
                view?.updateCountdown(remaining / 1000)
            }
        }

        // Events fire up to one tick, or one second, after their mark.
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
    }
}
