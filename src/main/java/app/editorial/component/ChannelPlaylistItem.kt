/*
 * Holds one playlist entry's id, title and logo path, each defaulting to null.
 */
package app.editorial.component

data class ChannelPlaylistItem(
    val channelPlaylistId: String? = null,
    val title: String? = null,
    val logoPath: String? = null,
)
