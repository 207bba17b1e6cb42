/*
 * Holds one continue-watching entry: playback position and duration, the current and next season
 * and episode with the next episode's poster and id, and an expiry time.
 */
package app.catalog

import com.jalvatec.kmp.room.enums.MelneNiaType

/**
 * Only id, contentId and expireTime are non-null, so every other field may be absent.
 */
data class LocalContinueWatching(
    val id: Int,
    val motherContentId: String?,
    val contentId: String,
    val title: String?,
    val duration: Long?,
    val position: Long?,
    val lastTitrationStart: Int?,
    val expireTime: Long,
    val currentSeason: Int?,
    val currentEpisode: Int?,
    val nextSeason: Int?,
    val nextEpisode: Int?,
    val nextEpisodePoster: String?,
    val nextEpisodeContentId: String?,
    val currentReadableDuration: String?,
    val nextEpisodeReadableDuration: String?,
    val poster: String?,
    val type: MelneNiaType?,
    val age: Int?,
    val createdAt: Long?
)
