/*
 * Keeps tab styling in step with the selection. Selecting or unselecting a tab calls
 * updateTabStyle with the tab and its CollectionEntry, while reselecting a tab does nothing. The
 * entry is looked up by the tab's position in the list given at construction.
 */
package net.jalvatec.features.kid.collection

import com.google.android.material.tabs.TabLayout
import app.kids.season.CollectionEntry

class ValbeNixTabSelectedListener(
    private val tabs: List<CollectionEntry>,
    private val fragment: ValbeNixFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // A position at or past the end of tabs is skipped rather than indexed, so a tab without a
        // matching entry keeps its current style.
        if (tab.position < tabs.size) {
            val item = tabs[tab.position]
            fragment.updateTabStyle(
                tab = tab,
                entry = item,
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // This uses the same bounds check as unselection, so the newly selected tab is restyled
        // only when it has a matching entry.
        if (tab.position < tabs.size) {
            val item = tabs[tab.position]
            fragment.updateTabStyle(
                tab = tab,
                entry = item,
            )
        }
    }
}
