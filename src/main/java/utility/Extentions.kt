/*
 * Converts stored continue-watching records into MelneNiaItem domain objects and adds two helpers
 * on that item. There are three converters: one for a plain list, one for a PagingData stream and
 * one for a single record. Each copies fields one to one, sets minute to null, and maps
 * nextEpisodeContentId to nextEpisodeId and createdAt to createAt, so a field change must be
 * repeated in all three. withDefaultFields builds the next-episode entry from an item, and
 * progressRatio turns position and duration into a fraction from 0 to 1.
 */
package utility

import androidx.paging.PagingData
import app.catalog.LocalContinueWatching
import kotlinx.datetime.Clock
import app.evdetix.MelneNiaItem
import androidx.paging.map

/**
 * Keeps the input order, and an empty input gives an empty result.
 */
fun List<LocalContinueWatching>.toMelneNiaList(): ArrayList<MelneNiaItem> {
    return map {
        MelneNiaItem(
            motherContentId = it.motherContentId,
            contentId = it.contentId,
            title = it.title,
            minute = null,
            duration = it.duration,
            position = it.position,
            lastTitrationStart = it.lastTitrationStart,
            currentSeason = it.currentSeason,
            currentEpisode = it.currentEpisode,
            nextSeason = it.nextSeason,
            nextEpisode = it.nextEpisode,
            nextEpisodePoster = it.nextEpisodePoster,
            nextEpisodeId = it.nextEpisodeContentId,
            currentReadableDuration = it.currentReadableDuration,
            nextEpisodeReadableDuration = it.nextEpisodeReadableDuration,
            poster = it.poster,
            type = it.type,
            expireTime = it.expireTime,
            createAt = it.createdAt,
            age = it.age
        )
    } as ArrayList<MelneNiaItem>
}

fun PagingData<LocalContinueWatching>.mapToDomain(): PagingData<MelneNiaItem> {
    // PagingData.map applies this mapping to each item as pages load, without reading the whole
    // source first.
    return map { item ->
        MelneNiaItem(
            motherContentId = item.motherContentId,
            contentId = item.contentId,
            title = item.title,
            minute = null,
            duration = item.duration,
            position = item.position,
            lastTitrationStart = item.lastTitrationStart,
            currentSeason = item.currentSeason,
            currentEpisode = item.currentEpisode,
            nextSeason = item.nextSeason,
            nextEpisode = item.nextEpisode,
            nextEpisodePoster = item.nextEpisodePoster,
            nextEpisodeId = item.nextEpisodeContentId,
            currentReadableDuration = item.currentReadableDuration,
            nextEpisodeReadableDuration = item.nextEpisodeReadableDuration,
            poster = item.poster,
            type = item.type,
            expireTime = item.expireTime,
            createAt = item.createdAt,
            age = item.age
        )
    }
}

/**
 * Maps one record in the same way as the two collection converters above.
 */
fun LocalContinueWatching.toDomain(): MelneNiaItem {
    return MelneNiaItem(
        motherContentId = motherContentId,
        contentId = contentId,
        title = title,
        minute = null,
        duration = duration,
        position = position,
        lastTitrationStart = lastTitrationStart,
        currentSeason = currentSeason,
        currentEpisode = currentEpisode,
        nextSeason = nextSeason,
        nextEpisode = nextEpisode,
        nextEpisodePoster = nextEpisodePoster,
        nextEpisodeId = nextEpisodeContentId,
        currentReadableDuration = currentReadableDuration,
        nextEpisodeReadableDuration = nextEpisodeReadableDuration,
        poster = poster,
        type = type,
        expireTime = expireTime,
        createAt = createdAt,
        age = age
    )
}

/**
 * Builds the item for the next episode, or returns null when there is none.
 */
fun MelneNiaItem.withDefaultFields(): MelneNiaItem? {
    // Returns null when nextEpisodeId is null. Fields not set in copy, such as title,
    // duration, type, expireTime and the next-episode fields, carry over from the current item, so
    // duration still holds the current episode's value.
    return nextEpisodeId?.let {
        // The poster falls back to the current poster when nextEpisodePoster is null. createAt is
        // set to the current time in epoch milliseconds, so the new entry gets a fresh timestamp
        // rather than the old one.
        copy(
            contentId = it,
            position = null,
            currentSeason = this.nextSeason,
            currentEpisode = this.nextEpisode,
            currentReadableDuration = this.nextEpisodeReadableDuration,
            poster = this.nextEpisodePoster ?: this.poster,
            createAt = Clock.System.now().toEpochMilliseconds()
        )
    }
}

fun MelneNiaItem.progressRatio(): Float {
    // A null duration gives 0 progress.
    val total = duration ?: return 0f
    // A zero or negative duration also gives 0, which keeps the division below from using a
    // non-positive divisor.
    if (total <= 0L) return 0f
    // A null position counts as 0. For example, position 3000 with duration 6000 gives 0.5, and
    // position 7000 gives about 1.17, which is clamped to 1.
    return ((position ?: 0L).toFloat() / total).coerceIn(0f, 1f)
}
