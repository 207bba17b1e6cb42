/*
 * Builds the app's Download model by merging one media3 offline download's progress with the
 * stored DownloadInformation metadata. The play URI prefers a non-empty local path and falls back
 * to the remote link. VOD and ARCHIVE map to the model's matching types, and any other type maps
 * to NONE.
 */
package net.jalvatec.domain.download.usecase

import androidx.compose.ui.graphics.toSizeText
import androidx.compose.ui.graphics.toPersianSizeText
import download.DownloadFactory
import mapper.downloadStatus
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadInformation
import net.jalvatec.domain.download.model.TYPE

class DownloadMapperImpl : DownloadFactory {
    /**
     * Speed is bytes over elapsed milliseconds, times 1000. For example, 5,242,880 bytes over 2000
     * ms gives 2,621,440 bytes per second. coerceAtLeast(1) avoids dividing by zero when the
     * update time equals the start time. downloadedPrettySize shows whole megabytes below 1024 MB
     * and whole gigabytes above that, so 1536 MB gives "1". The percentage is 0 unless the content
     * length is positive.
     */
    override fun create(
        media3Download: androidx.media3.exoplayer.offline.Download,
        data: DownloadInformation.Data
    ) = Download(
        id = media3Download.request.id,
        created = media3Download.startTimeMs,
        title = data.title,
        serialSpecialTitle = data.serialSpecialTitle.orEmpty(),
        subtitle = data.subtitle,
        isSerial = data.isSerial,
        duration = data.duration,
        formattedDuration = data.formattedDuration.orEmpty(),
        poster = data.poster,
        link = data.link,
        quality = data.quality,
        nid = data.nid,
        alias = data.alias,
        path = data.path,
        playUri = data.path.takeIf { it.isNotEmpty() } ?: data.link,
        type = when(data.type) {
            DownloadInformation.TYPE.VOD -> TYPE.VOD
            DownloadInformation.TYPE.ARCHIVE -> TYPE.ARCHIVE
            else -> TYPE.NONE
        },
        // sizes are converted from bytes to megabytes (1048576 bytes each)
        total = media3Download.contentLength,
        totalSizePrettyPersian = (media3Download.contentLength / 1048576.0).toPersianSizeText(),
        totalSizePrettyEnglish = (media3Download.contentLength / 1048576.0).toSizeText(),
        downloadedBytesPerSecond = media3Download.bytesDownloaded * 1000 / (media3Download.updateTimeMs - media3Download.startTimeMs).coerceAtLeast(1),
        downloadedSize = media3Download.bytesDownloaded,
        downloadedPrettySize = if (media3Download.bytesDownloaded / 1048576.0 < 1024) (media3Download.bytesDownloaded / 1048576.0).toInt().toString() else ((media3Download.bytesDownloaded / 1048576.0) / 1024).toInt().toString(),
        downloadedPercentage = if (media3Download.contentLength > 0) ((media3Download.bytesDownloaded) * 100f / media3Download.contentLength) else 0f,
        status = media3Download.downloadStatus,
        eta = media3Download.updateTimeMs
    )
}
