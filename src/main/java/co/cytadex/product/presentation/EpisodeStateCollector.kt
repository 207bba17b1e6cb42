/*
 * Binds emitted episode items into the fragment's adapter when the status is the fourth ViewStatus
 * constant; any other status is ignored.
 */
package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import state.EpisodeState

class EpisodeStateCollector(
    private val fragment: ProductFragment
) : FlowCollector<EpisodeState> {
    override suspend fun emit(value: EpisodeState) {
        // Status is matched by its position in ViewStatus
        if (value.status.ordinal == 3) {
            fragment.episodeAdapter.bind(value.items)
            // Writes INITIAL back through update, which changes only the status and keeps the
            // bound items.
            fragment.viewModel().episodeStateMutable.update {
                it.copy(status = ViewStatus.INITIAL)
            }
        }
    }
}
