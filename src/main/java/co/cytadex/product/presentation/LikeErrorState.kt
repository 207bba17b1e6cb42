/*
 * Reducer that copies a vote view state with the given view status and message, leaving every
 * other field as it was.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.VoteViewState

internal class LikeErrorState(
    private val viewStatus: ViewStatus,
    private val message: String
) : (VoteViewState) -> VoteViewState {

    override fun invoke(s: VoteViewState): VoteViewState {
        return s.copy(
            viewStatus = viewStatus,
            message = message
        )
    }
}
