/*
 * Holds a channel playlist's full detail: tags, playlist component, schedules, and creation and
 * update times.
 */
package app.editorial.component

/**
 * Every field defaults to null, so any subset can be given.
 */
data class ChannelPlaylistDetail
    (
    val channelPlaylistId: String?=null,
    val title: String?=null,
    val logoPath: String?=null,
    val vodTags: List<ChannelPlaylistVodTag>?=null,
    val informativeTag: ChannelPlaylistInformativeTag?=null,
    val playlistComponent: PlaylistComponent?=null,
    val schedules: List<ChannelPlaylistSchedule>?=null,
    val createdAt: String?=null,
    val updatedAt: String?=null
)
