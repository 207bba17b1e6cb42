/*
 * Immutable record of a watched video; only episode and season are nullable, defaulting to null
 * when a caller omits them.
 */
package net.jalvatec.data.sharemodel.library.melnenia

import androidx.annotation.Keep

@Keep
data class WatchedVideos(
    val id: Int,
    val nid: Int,
    val alias: String,
    val title: String,
    val uri: String,
    val horizontal_poster: String,
    val status: String,
    val episode: Int? = null,
    val season: Int? = null,
    val minute: Int,
    val duration: Int
)
