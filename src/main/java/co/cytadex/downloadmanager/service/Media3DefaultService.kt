/*
 * Runs media3's DownloadService in the foreground with notification id 1, refreshing that
 * notification at media3's default interval on the factory's channel, with 0 as the description
 * resource. The DownloadManager comes from Koin. Each time media3 asks for it, a completion and
 * failure notification listener is attached. The foreground notification describes the first
 * download in the downloading state. Job scheduling uses PlatformScheduler with job id 1.
 */
package co.cytadex.downloadmanager.service

import android.app.Notification
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import mapper.toDownloadStatus
import net.jalvatec.R
import net.jalvatec.commons.notification.NotificationFactory
import app.notification.NotificationRequirement
import org.koin.android.ext.android.inject
import app.download.request.DownloadNotificationRequirement

class Media3DefaultService : DownloadService(1, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, NotificationFactory.CHANNEL_ID, R.string.downloads, 0) {

    lateinit var notificationFactory: NotificationFactory<DownloadNotificationRequirement>

    override fun getDownloadManager(): DownloadManager {
        // by inject() is lazy, so Koin resolves the manager when it is first used below.
        val downloadManager: DownloadManager by inject()

        notificationFactory = NotificationFactory(this)
        downloadManager.addListener(
            DownloadNotificationListener(
                service = this,
                notificationFactory = notificationFactory
            )
        )
        return downloadManager
    }

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // All three values come from the first downloading entry; with none downloading, id,
        // percent and status are all null.
        val percent =
            downloads
                .toList()
                .firstOrNull { it.state == STATE_DOWNLOADING }?.let {
                    it.percentDownloaded
                }
        val downloadId = downloads.firstOrNull { it.state == STATE_DOWNLOADING }?.request?.id
        val downloadStatus = downloads.firstOrNull { it.state == STATE_DOWNLOADING }
            ?.run { this.toDownloadStatus() }
        // A fresh factory is built on each call, so this does not depend on getDownloadManager
        // having run first.
        notificationFactory = NotificationFactory(this)
        return notificationFactory.build(
            notificationRequirement = NotificationRequirement(
                data = DownloadNotificationRequirement(
                    downloadId,
                    percent,
                    downloadStatus,
                    R.string.downloading_title
                )
            )
        )
    }

    override fun getScheduler() =
        if (Util.SDK_INT >= 21) PlatformScheduler(this, 1) else null

}
