/*
 * Resets a TabsViewState to a fresh loading state: empty episode and tab lists, page 0, isLoading
 * true and status LOADING.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import uimodel.EpisodeItem
import uimodel.Tab
import viewstate.TabsViewState

internal object ProgramAndEpisodeTagsStart : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState {
        return state.copy(isLoading = true, episodes = mutableListOf<EpisodeItem>(), tabs = mutableListOf<Tab>(), page = 0, viewStatus = ViewStatus.LOADING)
    }
}
