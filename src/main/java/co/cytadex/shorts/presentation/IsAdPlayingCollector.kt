/*
 * Forwards the isAdPlaying flag of each received player UI state to a wrapped Boolean collector.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.FlowCollector
import shorts.state.ShortsPlayerUiState

class IsAdPlayingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ShortsPlayerUiState> {
    override suspend fun emit(value: ShortsPlayerUiState) = downstream.emit(value.isAdPlaying)
}
