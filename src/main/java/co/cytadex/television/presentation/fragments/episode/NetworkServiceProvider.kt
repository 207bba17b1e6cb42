/*
 * Supplies the network monitor, imported here under the name NetworkService, from the Koin scope
 * of the given component callbacks on each call.
 */
package co.cytadex.television.presentation.fragments.episode

import android.content.ComponentCallbacks
import co.cytadex.general.network.NetworkMonitor as NetworkService
import org.koin.android.ext.android.getKoinScope

class NetworkServiceProvider(
    private val callbacks: ComponentCallbacks
) : () -> NetworkService {
    // Resolved without qualifier or parameters
    override fun invoke(): NetworkService =
        callbacks.getKoinScope().get(NetworkService::class, null, null)
}
