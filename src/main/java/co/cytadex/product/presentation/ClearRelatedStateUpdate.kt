/*
 * Ignores the incoming state and returns a new RelatedListState with an empty episodeList.
 */
package co.cytadex.product.presentation

import liststate.RelatedListState

internal object ClearRelatedStateUpdate : (RelatedListState) -> RelatedListState {
    override fun invoke(state: RelatedListState): RelatedListState =
        RelatedListState(episodeList = emptyList())
}
