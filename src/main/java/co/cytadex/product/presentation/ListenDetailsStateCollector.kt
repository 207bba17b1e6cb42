/*
 * Pushes the items of each emitted details state into the fragment's details adapter.
 */
package co.cytadex.product.presentation

import kotlinx.coroutines.flow.FlowCollector
import productstate.DetailsState

class ListenDetailsStateCollector<T>(private val fragment: ProductFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a DetailsState throws ClassCastException here.
        val detailsState = value as DetailsState
        fragment.detailsAdapter.setItems(detailsState.items)
    }
}
