package net.jalvatec.domain.download.usecase

import androidx.compose.ui.graphics.B
import androidx.compose.ui.graphics.C
import download.DownloadFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import l4.c_2
import mapper.downloadStatus
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus

class UpdateDownloadsUseCaseImpl : DownloadFlowProvider {

    override fun invoke(
         list: ArrayList<Download>,
         media3Download: c_2
    ): Flow<List<Download>> = flow {
        // The list is copied first, so the caller's ArrayList is never changed and a new list is
        // emitted.
        val local = list.toMutableList()
        // filter iterates over its own list, so removing or replacing entries in local does not
        // disturb the loop. With no id match, local is emitted unchanged.
        local.filter { it.id == media3Download.a.a }.forEach { item ->
            when (media3Download.downloadStatus) {
                DownloadStatus.START -> {
                    // A START status drops the entry instead of updating it.
                    local.remove(item)
                }

                else -> {
                    // indexOf returns the first equal entry. downloadedText shows whole megabytes
                    // below 1024 MB and whole gigabytes from there up, with no unit: 524288000
                    // bytes gives "500", 1610612736 gives "1".
                    val indexOf = local.indexOf(item)
                    // sizes are converted from bytes to megabytes (1048576 bytes each)
                    local[indexOf] =
                        item.copy(
                            formattedDuration = item.formattedDuration,
                            total = item.total,
                            sizeText = (item.total / 1048576.0).C(),
                            sizeLabel = (item.total / 1048576.0).B(),
                            downloadedBytes = media3Download.h.a,
                            progressBytes = media3Download.h.a,
                            downloadedText = if (media3Download.h.a / 1048576.0 < 1024) (media3Download.h.a / 1048576.0).toInt()
                                .toString() else ((media3Download.h.a / 1048576.0) / 1024).toInt()
                                .toString(),
                            progress = if (item.total > 0) (media3Download.h.a * 100f) / item.total else 0f,
                            status = media3Download.downloadStatus,
                            createdAt = media3Download.d
                        )
                }
            }
        }
        emit(local)
    }
}
