/*
 * Empties only the tabList of a TabViewState. As a stateless object, one shared instance serves
 * every call.
 */
package co.cytadex.product.presentation

import co.cytadex.product.presentation.state.TabViewState

internal object ClearTabListUpdate : (TabViewState) -> TabViewState {
    override fun invoke(state: TabViewState): TabViewState =
        state.copy(tabList = emptyList())
}
