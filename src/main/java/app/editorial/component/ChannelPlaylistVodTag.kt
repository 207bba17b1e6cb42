/*
 * Pairs a tag id with its title; both are nullable but must be passed.
 */
package app.editorial.component

data class ChannelPlaylistVodTag(
    val id: String?,
    val title: String?,
)
