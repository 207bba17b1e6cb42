package net.jalvatec.domain.download.usecase

import androidx.compose.ui.graphics.B
import androidx.compose.ui.graphics.C
import download.DownloadFactory
import l4.c_2
import mapper.downloadStatus
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadInformation
import net.jalvatec.domain.download.model.TYPE

class DownloadMapperImpl : DownloadFactory {
    /**
     * fullPath falls back to link when path is empty. progress is 0 unless the total is positive.
     * For example, 26214400 of 104857600 bytes gives 25.0.
     */
    override fun create(
        media3Download: c_2,
        data: DownloadInformation.Data
    ) = Download(
        id = media3Download.a.a,
        sortKey = media3Download.c,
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
        filePath = data.path,
        fullPath = data.path.takeIf { it.isNotEmpty() } ?: data.link,
        type = when(data.type) {
            // Only VOD and ARCHIVE carry over, and every other type becomes NONE.
            DownloadInformation.TYPE.VOD -> TYPE.VOD
            DownloadInformation.TYPE.ARCHIVE -> TYPE.ARCHIVE
            else -> TYPE.NONE
        },
        // sizes are converted from bytes to megabytes (1048576 bytes each)
        total = media3Download.e,
        sizeText = (media3Download.e / 1048576.0).C(),
        sizeLabel = (media3Download.e / 1048576.0).B(),
        downloadedBytes = media3Download.h.a,
        progressBytes = media3Download.h.a,
        downloadedText = if (media3Download.h.a / 1048576.0 < 1024) (media3Download.h.a / 1048576.0).toInt().toString() else ((media3Download.h.a / 1048576.0) / 1024).toInt().toString(),
        progress = if (media3Download.e > 0) ((media3Download.h.a) * 100f / media3Download.e) else 0f,
        status = media3Download.downloadStatus,
        createdAt = media3Download.d
    )
}
