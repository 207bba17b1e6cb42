/*
 * Reducer that copies a vote view state with a new loading flag and view status; every other field
 * keeps its value.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.VoteViewState

internal class LikeLoadingState(
    private val isLoading: Boolean,
    private val viewStatus: ViewStatus
) : (VoteViewState) -> VoteViewState {

    override fun invoke(s: VoteViewState): VoteViewState {
        return s.copy(
            isLoading = isLoading,
            viewStatus = viewStatus
        )
    }
}
