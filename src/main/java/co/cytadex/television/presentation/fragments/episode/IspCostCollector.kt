/*
 * On each network signal, resets the player view and restarts the view model's tab-details load,
 * cancelling any earlier detailsJob so a newer signal replaces an unfinished load.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class IspCostCollector(
    private val fragment: EpisodeFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.playerView.reset()
        val model = fragment.viewModel
        model.detailsJob?.cancel()
        model.detailsJob = model.viewModelScope.launch {
            model.getTabDetails(null)
        }
    }
}
