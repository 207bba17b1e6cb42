/*
 * Reacts to playing-state updates on the fragment. Only SUCCESS states are handled, and any other
 * status is ignored entirely. For a SUCCESS state it refreshes the product info, may move the
 * season pager to the season being played, and reports the content id through
 * BaseFragment.trackAction.
 */
package net.jalvatec.features.kid.collection

import co.cytadex.base.BaseFragment
import co.cytadex.base.enum_.ViewStatus
import kotlin.math.abs
import app.kids.season.ValbeNixSeason
import viewstate.PlayingViewState

class ValbeNixPlayingStateCollector(
    private val fragment: ValbeNixFragment,
) {
    suspend fun invoke(state: PlayingViewState) {
        with(fragment) {
            if (state.viewStatus == ViewStatus.SUCCESS) {
                handleProductInfo(state)
                state.seasonIndex?.let { number ->
                    with(getBinding()) {
                        // This only runs while the current page is a season tab, so playback
                        // changes never pull the pager away from another kind of tab.
                        if (tabItems.getOrNull(viewPager.currentItem) is ValbeNixSeason) {
                            val index = tabItems.indexOfFirst { item ->
                                item is ValbeNixSeason && item.seasonNumber == number + 1
                            }
                            // seasonIndex is zero-based and seasonNumber one-based, as in the
                            // fragment's default tab. The pager target is the matching item's
                            // index in tabItems, e.g. index 2 scrolls to page 2.
                            val target = index
                            // indexOfFirst gives -1 when no tab has that season number, and then
                            // no scroll happens. The scroll is also skipped when the pager is
                            // already on that page, which avoids a redundant animated move.
                            if (index >= 0 && target != abs(viewPager.currentItem)) {
                                viewPager.setCurrentItem(target, true)
                            }
                        }
                    }
                }
                BaseFragment.trackAction(fragment, state.playerContentId)
            }
        }
    }
}
