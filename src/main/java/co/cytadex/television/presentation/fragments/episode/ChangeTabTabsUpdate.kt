package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import episodestate.TabsViewState
import tabs.Tab

class ChangeTabTabsUpdate(
    private val tabs: List<Tab>,
    private val position: Int,
) : (TabsViewState) -> TabsViewState {
    /**
     * Tabs and selection are replaced together; position is stored without checking tabs' size.
     */
    override fun invoke(state: TabsViewState): TabsViewState = state.copy(
        tabs = tabs,
        selectedPosition = position,
        viewStatus = ViewStatus.SUCCESS,
    )
}
