/*
 * Fetches the NetworkMonitor from the Koin scope of the given component on every invocation, with
 * no qualifier or parameters.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import android.content.ComponentCallbacks
import co.cytadex.general.network.NetworkMonitor
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope

class NetworkKoinProvider(
    private val callbacks: ComponentCallbacks
) : Lambda<NetworkMonitor>(0), () -> NetworkMonitor {
    override fun invoke(): NetworkMonitor =
        callbacks.getKoinScope().get(NetworkMonitor::class, null, null)
}
