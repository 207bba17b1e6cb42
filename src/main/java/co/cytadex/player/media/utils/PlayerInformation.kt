/*
 * Immutable value holding a total, a current position and a live offset, kept by @Keep from code
 * shrinking.
 */
package co.cytadex.player.media.utils

import androidx.annotation.Keep

@Keep
data class PlayerInformation(
    val total: Long,
    val currentPosition: Long,
    val currentOffsetLive: Int
)
