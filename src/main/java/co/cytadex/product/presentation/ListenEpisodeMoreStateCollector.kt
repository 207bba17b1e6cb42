/*
 * Pushes the episodes of each emitted ProductSetState into the fragment's episode adapter.
 */
package co.cytadex.product.presentation

import kotlinx.coroutines.flow.FlowCollector
import productstate.ProductSetState

class ListenEpisodeMoreStateCollector<T>(
    private val fragment: ProductFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException.
        val newState = value as ProductSetState
        fragment.episodeAdapter.setItems(newState.episodes)
    }
}
