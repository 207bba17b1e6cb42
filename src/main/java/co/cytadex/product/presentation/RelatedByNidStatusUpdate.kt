/*
 * Reducer that returns state.copy with the stored viewStatus and message, so one status report
 * becomes one relatedState transition.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.RelatedViewState

internal class RelatedByNidStatusUpdate(
    private val viewStatus: ViewStatus,
    private val message: String,
) : (RelatedViewState) -> RelatedViewState {
    override fun invoke(state: RelatedViewState): RelatedViewState =
        state.copy(viewStatus = viewStatus, message = message)
}
