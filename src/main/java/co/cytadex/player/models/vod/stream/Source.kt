/*
 * Holds one playable source of a stream, with an optional header.
 */
package co.cytadex.player.models.vod.stream

import androidx.annotation.Keep

@Keep
data class Source(
    val header: String? = null,
    val type: String,
    val src: String
)
