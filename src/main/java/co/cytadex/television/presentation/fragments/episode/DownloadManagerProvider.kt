package co.cytadex.television.presentation.fragments.episode

import android.content.ComponentCallbacks
import androidx.compose.material.k0_2
import co.cytadex.downloadmanager.controller.DownloadManager

/**
 * Holds no instance itself; each invoke looks up DownloadManager through callbacks again.
 */
class DownloadManagerProvider(
    private val callbacks: ComponentCallbacks
) : () -> DownloadManager {
    // Resolved without qualifier or parameters
    override fun invoke(): DownloadManager = k0_2.e(
        callbacks
    ).a(null, DownloadManager::class, null)
}
