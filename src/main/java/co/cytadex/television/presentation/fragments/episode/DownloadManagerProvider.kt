/*
 * Supplies the DownloadManager from the Koin scope of the given component callbacks. The lookup
 * runs again on every call rather than once at construction.
 */
package co.cytadex.television.presentation.fragments.episode

import android.content.ComponentCallbacks
import co.cytadex.downloadmanager.controller.DownloadManager
import org.koin.android.ext.android.getKoinScope

class DownloadManagerProvider(
    private val callbacks: ComponentCallbacks
) : () -> DownloadManager {
    // Resolved without qualifier or parameters
    override fun invoke(): DownloadManager = callbacks.getKoinScope().get(
        DownloadManager::class, null, null
    )
}
