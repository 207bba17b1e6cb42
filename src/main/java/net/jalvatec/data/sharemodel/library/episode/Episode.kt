/*
 * Immutable episode record; only duration may be null, every other field is required.
 */
package net.jalvatec.data.sharemodel.library.episode

import androidx.annotation.Keep

@Keep
data class Episode(
    val id: String,
    val created_at: String,
    val image: String,
    val duration: Int?,
    val title: String
)
