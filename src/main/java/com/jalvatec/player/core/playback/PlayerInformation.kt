/*
 * Immutable playback snapshot of total, current position and live offset, which @Keep retains
 * through code shrinking.
 */
package com.jalvatec.player.core.playback

import androidx.annotation.Keep

@Keep
data class PlayerInformation(
    val total: Long,
    val currentPosition: Long,
    val currentOffsetLive: Int,
)
