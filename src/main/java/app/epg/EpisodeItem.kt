/*
 * Pairs an optional Episode with the tab index it reports.
 */
package app.epg

import com.jalvatec.kmp.channel.episode.domian.model.Episode

data class EpisodeItem(
    val episode: Episode?,
    val tabIndex: Int
) : BaseIndexedItem(tabIndex) {
    override fun getIndex(): Int = tabIndex
}
