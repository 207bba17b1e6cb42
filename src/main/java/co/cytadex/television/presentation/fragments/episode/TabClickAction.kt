/*
 * Handles a tab click by scrolling the episode list to the tab's position. For the first tab only,
 * it also expands the episode content.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.recyclerview.extension.scrollToItem
import tabs.Tab

internal class TabClickAction(
    private val fragment: EpisodeFragment,
    private val tabData: Tab,
    private val tabIndex: Int,
) : () -> Unit {

    override fun invoke() {
        // The scroll target comes from the tab data, not from tabIndex, so the two can differ.
        val position = tabData.position
        scrollToItem(fragment.binding.episodeList!!, position, -1)
        if (tabIndex == 0) {
            fragment.binding.episodeContent.setExpanded(true, true, true)
        }
    }
}
