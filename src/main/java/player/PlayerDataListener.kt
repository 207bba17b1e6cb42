/*
 * Immutable player metrics snapshot; three fields may be null when absent.
 */
package player

data class PlayerDataListener (
    val realWatchMillisecond: Long?,
    val speed: Float?,
    val quality: Int?,
    val volume: Int,
    val maxVolume: Int,
    val currentPosition: Long,
    val duration: Long,
)
