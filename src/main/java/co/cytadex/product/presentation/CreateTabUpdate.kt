/*
 * Replaces only the tabList of a TabViewState with the list given at construction. Its body does
 * the same as AddTabUpdate.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TabViewState
import uimodel.TabItem

internal class CreateTabUpdate(
    private val newList: List<TabItem>
) : (TabViewState) -> TabViewState {
    override fun invoke(state: TabViewState): TabViewState =
        state.copy(
            tabList = newList
        )
}
