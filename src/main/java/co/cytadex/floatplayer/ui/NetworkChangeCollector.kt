/*
 * Handles each network state change; the new state value itself is unused, and only the fragment
 * and player state are read.
 */
package co.cytadex.floatplayer.ui

import co.cytadex.general.network.NetworkMonitor
import kotlinx.coroutines.flow.FlowCollector

class NetworkChangeCollector(private val fragment: FloatPlayerFragment) : FlowCollector<NetworkMonitor.NetworkState> {
    override suspend fun emit(value: NetworkMonitor.NetworkState) {
        fragment.refreshNetworkUi()
        val state = fragment.viewModel.getPlayerState()
        val media = state?.mediaType()
        // Without a player state or media type, only the UI refresh runs.
        if (media != null) {
            fragment.viewModel.fetchIspCost(media)
            fragment.viewModel.isLoadingFlow.value = true
            fragment.viewModel.setControllerVisible(false)
        }
    }
}
