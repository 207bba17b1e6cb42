/*
 * Exposes a player UI StateFlow as a flow of its ad-playing flag. Each collect subscribes to the
 * source again and, like any StateFlow collection, never completes on its own.
 */
package co.cytadex.shorts.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import shorts.state.ShortsPlayerUiState

val StateFlow<ShortsPlayerUiState>.isAdPlaying: Flow<Boolean>
    get() = AdPlayingFlow(this)
class AdPlayingFlow(private val source: StateFlow<ShortsPlayerUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(IsAdPlayingCollector(collector))
}
