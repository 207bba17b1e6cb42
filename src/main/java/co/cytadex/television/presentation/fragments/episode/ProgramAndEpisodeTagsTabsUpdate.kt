/*
 * Replaces the tabs of a TabsViewState with blank tabs, one for each pending deferred request. The
 * deferreds are only counted and never awaited, so three deferreds give three empty tabs.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.Deferred
import uimodel.Tab
import viewstate.TabsViewState

internal class ProgramAndEpisodeTagsTabsUpdate(private val awaits: List<Deferred<NewBaseViewModel.CallBack<out BaseResponse<out Any>>>>) : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState {
        // One empty placeholder tab per pending request.
        return state.copy(tabs = MutableList(awaits.size) { Tab(null, false, 0, ArrayList()) })
    }
}
