/*
 * Holds channel playlists and a default one. It extends no component base class, and all five
 * fields are nullable.
 */
package app.editorial.component

data class PlaylistComponent(
    val componentId: String?,
    val title: String?,
    val label: String?,
    val playlists: ArrayList<ChannelPlaylistItem>?,
    val defaultPlaylist: ChannelPlaylistItem?
) {

    override fun toString(): String {
        return "PlaylistComponent(componentId=$componentId, title=$title, label=$label, playlists=$playlists, defaultPlaylist=$defaultPlaylist)"
    }
}
