/*
 * Holds the player's flags and channel info, all of which default to off or null.
 */
package app.player.state

/**
 * Player state flags together with the current channel info.
 */
data class PlayerState2(
    val channelInfo: String? = null,
    val isCreate: Boolean = false,
    val isDestroy: Boolean = false,
    val isPicToPic: Boolean = false,
    val isFullscreen: Boolean = false,
    val isFromFullScreen: Boolean = false
) {
    /**
     * Prints the label "State" instead of the class name, followed by every field.
     */
    override fun toString(): String =
        "State(channelInfo=$channelInfo, isCreate=$isCreate, isDestroy=$isDestroy, " +
            "isPicToPic=$isPicToPic, isFullscreen=$isFullscreen, isFromFullScreen=$isFromFullScreen)"
}
