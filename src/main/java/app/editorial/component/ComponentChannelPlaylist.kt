/*
 * Holds a mutable ArrayList of playlist items, and copy() shares that same list instance.
 */
package app.editorial.component

data class ComponentChannelPlaylist(
   val playlists: ArrayList<ChannelPlaylistItem>,
   override val componentId: String,
   val label: String
) : Component(componentId, label)
