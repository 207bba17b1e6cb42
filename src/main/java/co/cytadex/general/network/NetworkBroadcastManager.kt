/*
 * Registers a receiver for the connectivity-change broadcast as soon as it is built and exposes
 * the states that receiver produces as a shared flow. The receiver writes job and _networkEvents
 * directly, so both stay internal. unregister cancels any pending check and removes the receiver,
 * and it swallows the exception a second call would throw.
 */
package co.cytadex.general.network

import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NetworkBroadcastManager(
    private val context: Context,
    internal val scope: CoroutineScope
) : NetworkMonitor {

    data class NetworkState(
        val isVpn: Boolean,
        val timestamp: Long
    )

    internal var job: Job? = null

    /**
     * No replay or buffer, so a late subscriber sees only changes that come after it subscribes.
     */
    internal val _networkEvents = MutableSharedFlow<NetworkState>()

    override val networkStates: SharedFlow<NetworkState> = _networkEvents

    private val receiver = ConnectivityReceiver(this)

    init {
        context.registerReceiver(
            receiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    override fun unregister() {
        try {
            job?.cancel()
            context.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

}
