/*
 * Posts a system notification when a media3 download completes or fails and ignores every other
 * state change. The title is chosen by state, and the download's id, percent and mapped status go
 * to the notification factory. Every such notification uses the same fixed id, so a later
 * completion or failure replaces the earlier one instead of stacking beside it.
 */
package co.cytadex.downloadmanager.service

import android.app.NotificationManager
import android.content.Context
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.Download.STATE_FAILED
import androidx.media3.exoplayer.offline.DownloadManager
import mapper.toDownloadStatus
import net.jalvatec.R
import net.jalvatec.commons.notification.NotificationFactory
import app.notification.NotificationRequirement
import app.download.request.DownloadNotificationRequirement

class DownloadNotificationListener(
    private val service: Media3DefaultService,
    private val notificationFactory: NotificationFactory<DownloadNotificationRequirement>,
) : DownloadManager.Listener {
    override fun onDownloadChanged(
        manager: DownloadManager,
        download: Download,
        finalException: Exception?,
    ) {
        val titleRes: Int = when (download.state) {
            STATE_COMPLETED -> {
                R.string.complete_download
            }

            STATE_FAILED -> {
                R.string.download_failed
            }

            else -> {
                // Returning here skips the notification for every state except completed and
                // failed, such as queued, downloading or stopped.
                return
            }
        }
        // percent, id and status are read from the download snapshot passed with this change.
        val percent = download.percentDownloaded
        val downloadId = download.request.id
        val downloadStatus = download.toDownloadStatus()

        val notification = notificationFactory.build(
            notificationRequirement = NotificationRequirement(
                data = DownloadNotificationRequirement(
                    downloadId,
                    percent,
                    downloadStatus,
                    titleRes
                )
            )
        )
        (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(NOTIFICATION_ID_COMPLETE, notification)
    }

    companion object {
        /**
         * Differs from the foreground notification id 1 used by Media3DefaultService, so result
         * notifications stay separate from the ongoing one.
         */
        const val NOTIFICATION_ID_COMPLETE = 1002
    }
}
