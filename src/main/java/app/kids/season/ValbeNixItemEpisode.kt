/*
 * Describes one episode entry among the ValbeNix items. isPlaying and episodeIndex have no
 * default, while episodeNumber defaults to 0 and seasonIndex to null.
 */
package app.kids.season

data class ValbeNixItemEpisode(
    val contentId: String,
    val title: String,
    val image: String,
    val isSerial: Boolean,
    val subtitle: String?,
    val isProduct: Boolean = false,
    val seasonPosition: Int = 0,
    val isPlaying: Boolean,
    val episodeNumber: Int? = 0,
    val seasonIndex: Int? = null,
    val episodeIndex: Int?
) : ValbeNixItem
