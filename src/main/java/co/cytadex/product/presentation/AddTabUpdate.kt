/*
 * Replaces only the tabList of a TabViewState with the list given at construction, and copies
 * every other field unchanged.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TabViewState
import uimodel.TabItem

internal class AddTabUpdate(
    private val tabList: List<TabItem>
) : (TabViewState) -> TabViewState {
    override fun invoke(state: TabViewState): TabViewState =
        state.copy(tabList = tabList)
}
