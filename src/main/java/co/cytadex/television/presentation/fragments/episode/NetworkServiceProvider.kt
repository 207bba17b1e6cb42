package co.cytadex.television.presentation.fragments.episode

import android.content.ComponentCallbacks
import androidx.compose.material.k0_2
import co.cytadex.general.network.NetworkService

/**
 * Nothing is cached here; every invoke performs the lookup through callbacks again.
 */
class NetworkServiceProvider(
    private val callbacks: ComponentCallbacks
) : () -> NetworkService {
    // Resolved without qualifier or parameters
    override fun invoke(): NetworkService =
        k0_2.e(
            callbacks
        ).a(null, NetworkService::class, null)
}
