/*
 * Emits one updated copy of a download list in response to a single media3 progress event. Entries
 * whose id matches the event's request id are removed when the status maps to START. Otherwise
 * each one is replaced in place by a copy with refreshed byte counts, speed and percentage. The
 * list is copied first, so the caller's ArrayList is left as it was.
 */
package net.jalvatec.domain.download.usecase

import androidx.compose.ui.graphics.toSizeText
import androidx.compose.ui.graphics.toPersianSizeText
import download.DownloadFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.downloadStatus
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus

class UpdateDownloadsUseCaseImpl : DownloadFlowProvider {

    override fun observe(
         list: ArrayList<Download>,
         media3Download: androidx.media3.exoplayer.offline.Download
    ): Flow<List<Download>> = flow {
        val local = list.toMutableList()
        // filter builds a separate list, so removing from or writing to local inside forEach does
        // not disturb this iteration.
        local.filter { it.id == media3Download.request.id }.forEach { item ->
            when (media3Download.downloadStatus) {
                DownloadStatus.START -> {
                    local.remove(item)
                }

                else -> {
                    // The percentage uses the item's stored total, not the event's content length.
                    // For example, 50 MB of a 200 MB total gives 25%. Speed and the pretty size
                    // follow the same rules as in DownloadMapperImpl.
                    val indexOf = local.indexOf(item)
                    // sizes are converted from bytes to megabytes (1048576 bytes each)
                    local[indexOf] =
                        item.copy(
                            formattedDuration = item.formattedDuration,
                            total = item.total,
                            totalSizePrettyPersian = (item.total / 1048576.0).toPersianSizeText(),
                            totalSizePrettyEnglish = (item.total / 1048576.0).toSizeText(),
                            downloadedBytesPerSecond = media3Download.bytesDownloaded * 1000 / (media3Download.updateTimeMs - media3Download.startTimeMs).coerceAtLeast(1),
                            downloadedSize = media3Download.bytesDownloaded,
                            downloadedPrettySize = if (media3Download.bytesDownloaded / 1048576.0 < 1024) (media3Download.bytesDownloaded / 1048576.0).toInt()
                                .toString() else ((media3Download.bytesDownloaded / 1048576.0) / 1024).toInt()
                                .toString(),
                            downloadedPercentage = if (item.total > 0) (media3Download.bytesDownloaded * 100f) / item.total else 0f,
                            status = media3Download.downloadStatus,
                            eta = media3Download.updateTimeMs
                        )
                }
            }
        }
        // Emits exactly once. If no id matches, the emitted list has the same contents as the
        // input.
        emit(local)
    }
}
