/*
 * Reducer that discards the old sort state and builds a new one from the season list.
 */
package co.cytadex.product.presentation

import items.SeasonItem
import uistate.SortState

internal class SetSeasonActivationUpdate(
    private val newList: List<SeasonItem>
) : (SortState) -> SortState {

    override fun invoke(old: SortState): SortState =
        SortState(newList)
}
