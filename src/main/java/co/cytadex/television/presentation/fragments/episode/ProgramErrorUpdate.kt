/*
 * Copies a failure status and message into a TabsViewState. The loading flag, episodes and tabs
 * keep their current values.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import app.tabs2.TabsViewState

internal class ProgramErrorUpdate(
    private val viewStatus: ViewStatus,
    private val message: String
) : (TabsViewState) -> TabsViewState {
    override fun invoke(state: TabsViewState): TabsViewState {
        return state.copy(viewStatus = viewStatus, message = message)
    }
}
