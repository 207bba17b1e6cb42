/*
 * Reducer that ignores the old related list state and builds a fresh one from the given list
 * through RelatedListState.of.
 */
package co.cytadex.product.presentation

import items.RelatedItem
import uistate.RelatedListState

internal class ResetEpisodeMoreUpdate(
    private val newList: List<RelatedItem>
) : (RelatedListState) -> RelatedListState {

    override fun invoke(old: RelatedListState): RelatedListState {
        return RelatedListState.of(newList)
    }
}
