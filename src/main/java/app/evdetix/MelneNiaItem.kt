/*
 * Holds one item's state as a plain data class. Only contentId is required and non-null. duration
 * and position must be passed but may be null, and every other field defaults to null.
 */
package app.evdetix

import com.jalvatec.kmp.room.enums.MelneNiaType

data class MelneNiaItem(
    val motherContentId: String? = null,
    val contentId: String,
    val title: String? = null,
    val minute: String? = null,
    val duration: Long?,
    val position: Long?,
    val lastTitrationStart: Int? = null,
    val currentSeason: Int? = null,
    val currentEpisode: Int? = null,
    val nextSeason: Int? = null,
    val nextEpisode: Int? = null,
    val nextEpisodePoster: String? = null,
    val nextEpisodeId: String? = null,
    val currentReadableDuration: String? = null,
    val nextEpisodeReadableDuration: String? = null,
    val poster: String? = null,
    val type: MelneNiaType? = null,
    val expireTime: Long? = null,
    val createAt: Long? = null,
    val age: Int? = null,
)
