/*
 * Describes one live playback event; every property is nullable and has no default, so all 15
 * arguments must be passed, with duration and positions held as Long.
 */
package app.broker

data class LiveBrokerParam(
    val channelDescriptor: String?,
    val channelId: String?,
    val contentTitle: String?,
    val durationMillisecond: Long?,
    val currentPositionMilliSecond: Long?,
    val playerState: String?,
    val quality: String?,
    val realWatchMillisecond: Long?,
    val startToPlay: Boolean?,
    val volume: Int?,
    val maxVolume: Int?,
    val pageLocationFirstPart: String?,
    val pageLocationSecondPart: String?,
    val userPath: String?,
    val speed: String?
)
