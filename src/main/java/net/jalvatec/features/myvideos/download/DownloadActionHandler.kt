/*
 * Dispatches on handlerKind. Kind 0 handles a click on a download row: the click state's ordinal
 * picks pause, resume or start for the clicked download, and one analytics event is logged. Any
 * other kind treats its two constructor values as a composable lambda and the argument passed to
 * it, and renders that lambda unless the composer may skip. DownloadItemRow builds kind 0 with the
 * download manager and the tracker.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import co.cytadex.downloadmanager.controller.DownloadManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import app.download.request.DownloadChangeRequest
import net.jalvatec.domain.download.model.Download
import net.jalvatec.features.myvideos.download.utils.DownloadClickState

/** Download click handler; other kinds render the wrapped composable lambda. */
class DownloadActionHandler(
    private val handlerKind: Int,
    private val downloadManagerOrLambda: Any,
    private val analyticsOrLayoutScope: Any,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (handlerKind) {
            0 -> {
                // These casts throw ClassCastException if a caller passes other types. Kind 0
                // expects a click state, a download, a tracker and a manager.
                val action = p1 as DownloadClickState
                val item = p2 as Download
                val analytics = analyticsOrLayoutScope as AnalyticsTracker
                val manager = downloadManagerOrLambda as DownloadManager
                when (action.ordinal) {
                    0 -> {
                        manager.downloadService.pauseDownload(DownloadChangeRequest(downloadId = item.id))
                        AnalyticsEvents.screenViewEvents
                        analytics.trackEvent("pause_download")
                    }
                    1 -> {
                        manager.downloadService.resumeDownload(DownloadChangeRequest(downloadId = item.id))
                        AnalyticsEvents.screenViewEvents
                        analytics.trackEvent("resume_download")
                    }
                    else -> {
                        // Any ordinal other than 0 or 1 starts the download, passing the
                        // download's total as its size. This path is logged under the same event
                        // name as resume.
                        manager.downloadService.startDownloadIfSpace(
                            DownloadChangeRequest(downloadId = item.id, downloadSize = item.total),
                            q1_2(manager, 4),
                        )
                        AnalyticsEvents.screenViewEvents
                        analytics.trackEvent("resume_download")
                    }
                }
            }
            else -> {
                val p1Bool = p1 as Composer
                val p2Bool = (p2 as Number).toInt()
                // Mask 3 keeps bits 0 and 1. A value of 2 (bit 1 only) lets a skipping composer
                // skip.
                when ((p2Bool and 3) != 2 || !p1Bool.skipping) {
                    // Example: flags 7 give 7 and 3 = 3, which is not 2, so the lambda runs even
                    // when the composer is skipping.
                    true -> { (downloadManagerOrLambda as ComposableLambda).invoke(analyticsOrLayoutScope, p1Bool, 0) }
                    else -> p1Bool.skipToGroupEnd()
                }
            }
        }
    }
}
