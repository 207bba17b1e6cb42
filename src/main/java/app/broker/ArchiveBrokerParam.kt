/*
 * Carries one archive playback event's descriptive fields as a value object whose generated
 * equals, hashCode and copy cover every property.
 */
package app.broker

/**
 * No property has a default, so each of the 22 arguments must be passed, even when it is null.
 */
data class ArchiveBrokerParam(
    val channelDescriptor: String?,
    val channelId: String?,
    val durationSecond: Int?,
    val episodeId: String?,
    val wellaLioIds: List<String>?,
    val episodeTitle: String?,
    val isClip: Boolean?,
    val isSingleton: Boolean?,
    val programId: String?,
    val programTagIds: List<String>?,
    val programTitle: String?,
    val playerState: String?,
    val quality: String?,
    val playTimeMillisecond: Long?,
    val realWatchMillisecond: Long?,
    val speed: String?,
    val startToPlay: Boolean?,
    val volume: Int?,
    val maxVolume: Int?,
    val pageLocationFirstPart: String?,
    val pageLocationSecondPart: String?,
    val userPath: String?
)
