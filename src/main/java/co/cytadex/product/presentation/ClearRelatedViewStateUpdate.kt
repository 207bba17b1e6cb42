/*
 * Sets the first four properties of RelatedViewState by position to false, ViewStatus.INITIAL, an
 * empty list and null. Reordering those properties changes what gets reset.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import app.viewstate.RelatedViewState

internal object ClearRelatedViewStateUpdate : (RelatedViewState) -> RelatedViewState {
    override fun invoke(state: RelatedViewState): RelatedViewState =
        state.copy(
            false,
            ViewStatus.INITIAL,
            emptyList(),
            null
        )
}
