/*
 * Sums up a channel playlist by id, title, follow link and logo path, all nullable.
 */
package app.editorial.component

data class ChannelPlaylist(
    val channelPlaylistID: String? = null,
    val title: String? = null,
    val followLink: String? = null,
    val logoPath: String? = null
)
