/*
 * Gathers content metadata, playback state and page context into one immutable value. Every field
 * is nullable, so callers may leave any property they lack as null.
 */
package app.broker

/**
 * As a data class, equals, hashCode and copy cover all twenty-four properties, so copy(volume = 5)
 * changes only the volume.
 */
data class VODBrokerParam(
    val age: Int?,
    val categoryIds: List<String>?,
    val contentId: String?,
    val contentTitle: String?,
    val contentType: String?,
    val countryIds: List<String>?,
    val durationMinute: Int?,
    val episodeNumber: Int?,
    val genreIds: List<String>?,
    val parentId: String?,
    val parentTitle: String?,
    val playerState: String?,
    val playTimeMillisecond: Long?,
    val quality: String?,
    val realWatchMillisecond: Long?,
    val speed: String?,
    val seasonNumber: Int?,
    val startToPlay: Boolean?,
    val volume: Int?,
    val maxVolume: Int?,
    val pageLocationFirstPart: String?,
    val pageLocationSecondPart: String?,
    val userPath: String?,
    val collectionIds: List<String>?,
)
