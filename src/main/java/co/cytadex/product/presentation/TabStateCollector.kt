/*
 * Hands each emitted tab list to the fragment's tab adapter, replacing what it shows.
 */
package co.cytadex.product.presentation

import kotlinx.coroutines.flow.FlowCollector
import productstate.ProductListState

class TabStateCollector( private val fragment: ProductFragment) : FlowCollector<ProductListState> {
    override suspend fun emit(state: ProductListState) {
        fragment.tabAdapter.submitList(state.tabs)
    }
}
