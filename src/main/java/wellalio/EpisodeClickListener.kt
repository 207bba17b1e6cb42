/*
 * Callback the episode list uses to report a tapped episode.
 */
package wellalio

interface EpisodeClickListener {
    fun onEpisodeClick(episodeId: String, title: String?, position: Int, isSelected: Boolean?)
}
