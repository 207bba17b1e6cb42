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
    // quartile events already sent for this ad
    val firedQuartiles = mutableSetOf<TrackingEventsName>()
    var currentlyPlaying = false

    while (coroutineContext.isActive) {
        val duration = exoManager.duration()
        val position = exoManager.position()

        if (!currentlyPlaying && position > 0L) currentlyPlaying = true

        if (duration > 0L) {
            val fraction = position.toFloat() / duration
            // Quartile events fire once each, on the first tick past each mark, like progress
            // trackers.
            if (fraction >= 0.25f && firedQuartiles.add(TrackingEventsName.FIRST_QUARTILE)) fireTrackingEvents(TrackingEventsName.FIRST_QUARTILE)
            if (fraction >= 0.50f && firedQuartiles.add(TrackingEventsName.MIDPOINT)) fireTrackingEvents(TrackingEventsName.MIDPOINT)
            if (fraction >= 0.75f && firedQuartiles.add(TrackingEventsName.THIRD_QUARTILE)) fireTrackingEvents(TrackingEventsName.THIRD_QUARTILE)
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
            // Example: skipMs 5000 at position 2300 gives 2700, so the countdown shows 3. Skip
            // enables from position 5000.
            if (remaining <= 0L) {
                view?.setSkipEnabled(true)
            } else {
                view?.updateCountdown((remaining + 999) / 1000)
            }
        }

        // Events fire up to one tick, or one second, after their mark.
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
    }
}
