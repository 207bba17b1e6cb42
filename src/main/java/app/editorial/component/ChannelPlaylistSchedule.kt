/*
 * Holds a schedule slot's times, source URL and timestamps as nullable strings, null by default.
 */
package app.editorial.component

data class ChannelPlaylistSchedule(
    val startTime: String? = null,
    val endTime: String? = null,
    val sourceAbsoluteUrl: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
