/*
 * Exposes a player UI StateFlow as a flow of its active item ids. Each collect subscribes to the
 * source again and, like any StateFlow collection, never completes on its own.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import shorts.state.ShortsPlayerUiState

val StateFlow<ShortsPlayerUiState>.activeItemId: Flow<String?>
    get() = ActiveItemIdFlow(this)
class ActiveItemIdFlow(private val source: StateFlow<ShortsPlayerUiState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = source.collect(ActiveItemIdCollector(collector))
}
