/*
 * Player state values; each field defaults to an empty string or false.
 */
package net.jalvatec.presentation.state

import androidx.annotation.Keep

@Keep
data class PlayerState(
    val playerTitle: String = "",
    val playerDescriptor: String = "",
    val channelId: String = "",
    val isPlayerPicToPic: Boolean = false,
)
