/*
 * Fetches the DownloadManager from the Koin scope of the given component each time it is invoked,
 * with no qualifier or parameters.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import android.content.ComponentCallbacks
import co.cytadex.downloadmanager.controller.DownloadManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope

class DownloadManagerKoinProvider(
    private val callbacks: ComponentCallbacks
) : Lambda<DownloadManager>(0), () -> DownloadManager {
    override fun invoke(): DownloadManager =
        callbacks.getKoinScope().get(DownloadManager::class, null, null)
}
