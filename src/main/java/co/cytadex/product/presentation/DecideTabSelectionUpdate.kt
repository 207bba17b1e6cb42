/*
 * Ignores the incoming state and returns a new TabSelectionState holding the season selection list
 * given at construction, such as the one decideGettingSerialByProduct builds.
 */
package co.cytadex.product.presentation

import liststate.TabSelectionState
import uimodel.SeasonSelectionItem

internal class DecideTabSelectionUpdate(
    private val seasonSelectionList: List<SeasonSelectionItem>
) : (TabSelectionState) -> TabSelectionState {
    override fun invoke(state: TabSelectionState): TabSelectionState =
        TabSelectionState(tabSelectionList = seasonSelectionList)
}
