/*
 * Copies the loading flag and view status into a TabsViewState. Episodes, tabs and every other
 * field stay unchanged.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import app.tabs2.TabsViewState

internal class EpisodeDetailsLoadingUpdate(
    private val isLoading: Boolean,
    private val viewStatus: ViewStatus
) : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState {
        return state.copy(isLoading = isLoading, viewStatus = viewStatus)
    }
}
