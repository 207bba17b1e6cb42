/*
 * Decides whether editorial content should be shown now, using an optional start date and end
 * date. It also stamps a row number onto the card event data of banner, episode and watched-video
 * lists. Dates go through PersianDateUtils and are compared with ServerClock's current time in
 * epoch milliseconds. Each list helper checks only the first item's row number. If that already
 * matches, it returns the same list untouched; otherwise it maps every item to a copy that carries
 * the new row. The object at the end exposes the same helpers as static calls.
 */
package app.editorial

import clock.ServerClock
import app.datetime.PersianDateUtils
import app.editorial.component.Banner
import app.editorial.component.EditorialEpisode
import app.editorial.component.VodEpisode
import app.myvideos.model.WatchedVideos

fun isWithinSchedule(pair: Pair<String?, String?>): Boolean {
    val (startDate, endDate) = pair

    // When parseToEpochMillis returns null, that bound counts as absent in the branches below, the
    // same as a null date.
    val startMillis = startDate?.let { PersianDateUtils.parseToEpochMillis(it) }
    val endMillis = endDate?.let { PersianDateUtils.parseToEpochMillis(it) }

    val now = ServerClock.now().toEpochMilliseconds()

    return when {
        startMillis == null && endMillis == null -> true
        // With only an end date, the content is visible strictly before it, so an end equal to now
        // already hides it.
        startMillis == null && endMillis != null -> endMillis > now
        // A start date without an end date means visible from the start onward.
        startMillis != null && endMillis == null -> startMillis <= now
        startMillis != null && endMillis != null -> {
            // Both bounds are inclusive: start=1000 and end=2000 show the content at now=1000 and
            // now=2000, but hide it at 2001.
            startMillis <= now && now <= endMillis
        }
        else -> false
    }
}

fun List<Banner>.withItemPositions(row: Int): List<Banner> {
    // Only the first item is compared. An empty list gives null here and maps to another empty
    // list, and items whose cardEventData is null keep null.
    val current = firstOrNull()?.cardEventData?.rowNumber
    if (current == row) return this

    return map {
        it.copy(cardEventData = it.cardEventData?.withRowNumber(row))
    }
}

fun List<EditorialEpisode>.withDurationPositions(row: Int): List<EditorialEpisode> {
    val current = firstOrNull()?.cardEventData?.rowNumber
    if (current == row) return this

    return map {
        it.copy(cardEventData = it.cardEventData?.withRowNumber(row))
    }
}

fun List<VodEpisode>.withBannerPositions(row: Int): List<VodEpisode> {
    val current = firstOrNull()?.cardEventData?.rowNumber
    if (current == row) return this

    return map {
        it.copy(cardEventData = it.cardEventData?.withRowNumber(row))
    }
}

fun List<WatchedVideos>.withPlaylistPositions(row: Int): List<WatchedVideos> {
    val current = firstOrNull()?.cardEventData?.rowNumber
    if (current == row) return this
    return map {
        it.withCardEventData(
            data = it.cardEventData?.withRowNumber(row)
        )
    }
}

/** The helpers above as their callers call them: `EditorialUtils.isWithinSchedule(dates)`. */
object EditorialUtils {
    @JvmStatic fun isWithinSchedule(pair: Pair<String?, String?>): Boolean = app.editorial.isWithinSchedule(pair)
    @JvmStatic fun withItemPositions(banners: List<Banner>, row: Int): List<Banner> = banners.withItemPositions(row)
    @JvmStatic fun withDurationPositions(row: Int, episodes: List<EditorialEpisode>): List<EditorialEpisode> = episodes.withDurationPositions(row)
    @JvmStatic fun withBannerPositions(row: Int, episodes: List<VodEpisode>): List<VodEpisode> = episodes.withBannerPositions(row)
    @JvmStatic fun withPlaylistPositions(row: Int, videos: List<WatchedVideos>): List<WatchedVideos> = videos.withPlaylistPositions(row)
}
