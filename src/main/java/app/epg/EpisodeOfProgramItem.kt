/*
 * Pairs an optional Episode with fixed start and end colors, and reports its tab index as its
 * index.
 */
package app.epg

import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class EpisodeOfProgramItem(
    val episode: Episode?,
    val startBackgroundColor: Int,
    val endBackgroundColor: Int,
    val tabIndex: Int
) : BaseIndexedItem(tabIndex) {
    override fun getIndex(): Int = tabIndex
}
