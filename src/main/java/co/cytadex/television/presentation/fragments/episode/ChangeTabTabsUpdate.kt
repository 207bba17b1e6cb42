/*
 * Tab reducer that returns a copy of TabsViewState holding the given tab list and selected index,
 * with status set to SUCCESS.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import app.epg.EpisodeTabData as Tab
import app.tabs2.TabsViewState

class ChangeTabTabsUpdate(
    private val tabs: List<Tab>,
    private val position: Int,
) : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState = state.copy(
        tabs = tabs,
        currentIndexOfTab = position,
        viewStatus = ViewStatus.SUCCESS,
    )
}
