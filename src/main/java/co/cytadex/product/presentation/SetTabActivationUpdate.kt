/*
 * Reducer that copies the tab view state, swapping in the new tab item list and keeping every
 * other field.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TabViewState
import items.TabItem

internal class SetTabActivationUpdate(
    private val newList: List<TabItem>
) : (TabViewState) -> TabViewState {

    override fun invoke(old: TabViewState): TabViewState =
        old.copy(tabItems = newList)
}
