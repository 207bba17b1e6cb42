/*
 * Holds a mutable ArrayList of playlist items, and only componentId is passed to KidsComponent.
 */
package app.editorial.component

data class KidsComponentChannelPlaylist(
   val playlists: ArrayList<ChannelPlaylistItem>,
   override val componentId: String,
   val label: String
) : KidsComponent(componentId)
