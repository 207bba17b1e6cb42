/*
 * Writes the mapped episodes, their tabs and the status into a TabsViewState. The isLoading flag
 * and page are not changed here.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import uimodel.EpisodeItem
import uimodel.Tab
import viewstate.TabsViewState

internal class ProgramLoadedUpdate(
    private val episodes: List<EpisodeItem>,
    private val tabs: List<Tab>,
    private val viewStatus: ViewStatus
) : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState {
        return state.copy(episodes = episodes, tabs = tabs, viewStatus = viewStatus)
    }
}
