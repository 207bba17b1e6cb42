/*
 * On each connectivity broadcast, waits five seconds and then reports through the manager whether
 * an interface that looks like a tunnel is up. The receiver and manager share the job field, so a
 * new broadcast cancels the check still pending. A burst of broadcasts therefore yields one
 * NetworkState, five seconds after the last one.
 */
package co.cytadex.general.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.cytadex.general.network.NetworkBroadcastManager.NetworkState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.NetworkInterface
import java.util.Collections
import kotlin.time.Duration.Companion.seconds

@Suppress("DEPRECATION")
class ConnectivityReceiver(
    private val monitor: NetworkBroadcastManager
) : BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        monitor.job?.cancel()
        monitor.job = monitor.scope.launch {
            delay(5.seconds)

            // A VPN is assumed when a tunnel or point-to-point interface is up
            val isVpn = try {
                Collections.list(NetworkInterface.getNetworkInterfaces())
                    .any {
                        it.isUp && (
                                it.name.startsWith("tun") ||
                                        it.name.startsWith("ppp") ||
                                        it.name.startsWith("pptp")
                                )
                    }
            } catch (e: Exception) {
                // A failure while listing interfaces is reported as no VPN, so a state is still
                // emitted.
                e.printStackTrace()
                false
            }

            // With no subscribers this emit returns at once and the state is lost; otherwise it
            // suspends until each subscriber takes it.
            monitor._networkEvents.emit(
                NetworkState(
                    isVpn = isVpn,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }
}
