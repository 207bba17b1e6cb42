package co.cytadex.general.network

import kotlinx.coroutines.flow.SharedFlow

/**
 * The network changes a screen listens to while it lives; NetworkBroadcastManager reports them.
 */
interface NetworkMonitor {
    val networkStates: SharedFlow<NetworkBroadcastManager.NetworkState>

    fun unregister()
}
