package mapper

import androidx.media3.exoplayer.offline.Download
import net.jalvatec.domain.download.model.DownloadStatus

/**
 * The app's status of a media3 download, from its state: a queued one reads PREPARING and one being removed
 * REMOVE (the list reloads on both), a stopped one PAUSED.
 */
val Download.downloadStatus: DownloadStatus
    get() = when (state) {
        Download.STATE_QUEUED, Download.STATE_RESTARTING -> DownloadStatus.PREPARING
        Download.STATE_STOPPED -> DownloadStatus.PAUSED
        Download.STATE_DOWNLOADING -> DownloadStatus.DOWNLOADING
        Download.STATE_COMPLETED -> DownloadStatus.COMPLETE
        Download.STATE_FAILED -> DownloadStatus.ERROR
        Download.STATE_REMOVING -> DownloadStatus.REMOVE
        else -> DownloadStatus.NONE
    }

fun Download.toDownloadStatus(): DownloadStatus = downloadStatus
