/*
 * Forwards the active item id of each received player UI state to a wrapped String collector.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.FlowCollector
import shorts.state.ShortsPlayerUiState

class ActiveItemIdCollector(private val downstream: FlowCollector<String?>) : FlowCollector<ShortsPlayerUiState> {
    override suspend fun emit(value: ShortsPlayerUiState) = downstream.emit(value.activeItemId)
}
