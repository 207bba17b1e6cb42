/*
 * Measures external storage and completed downloads and publishes the result as a StorageInfo
 * through a state flow. Until calculatedStorage runs, the flow holds a placeholder whose first
 * flag is false and whose size fields are empty. That method reads total and free bytes, walks the
 * download index, formats sizes through string resources, then sets both the storageInfo field and
 * the flow value.
 */
package co.cytadex.downloadmanager.storage

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import app.storage2.StorageState as StorageInfo
import net.jalvatec.R.string as Strings

class StorageHelper(private val database: DownloadManager, private val context: Context) {

    private val _state = MutableStateFlow(
        StorageInfo(
            false,
            context.getString(Strings.my_downloads),
            "",
            "",
            "",
            context.getString(Strings.space_remained),
            "",
            0F,
            false
        )
    )

    val state = _state.asStateFlow()


    /**
     * Holds the value most recently pushed to the flow; it is replaced as a whole rather than
     * edited.
     */
    var storageInfo = StorageInfo()

    suspend fun calculatedStorage() {
        val storageDir = Environment.getExternalStorageDirectory()
        val totalSize = storageDir.totalSpace
        val freeSpace = storageDir.freeSpace
        val total = formatSize(totalSize)
        val used = formatSize(freeSpace)
        val remained = formatSize(totalSize - freeSpace)
        // The warning threshold is 10% of total space above 32 GB, otherwise 20%. For example,
        // with 64 GB total the limit is 6.4 GB, so 5 GB free flags true. Granularity is the used
        // fraction, which is NaN when totalSize is zero.
        val usage = StorageUsage(
            totalSize = total,
            freeSpace = used,
            remainedSpace = remained,
            granularity = ((totalSize - freeSpace) / totalSize.toDouble()).toFloat(),
            isStorageNotEnough = (freeSpace / (1024.0 * 1024.0 * 1024.0)) < ((totalSize / (1024.0 * 1024.0 * 1024.0)) * if ((totalSize / (1024.0 * 1024.0 * 1024.0)) > 32) 0.1 else 0.2),
        )
        val downloads: MutableList<Download> = mutableListOf()
        val downloadCursor = database.downloadIndex.getDownloads()
        try {
            while (downloadCursor.moveToNext()) {
                downloads.add(downloadCursor.download)
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            downloadCursor.close()
        }
        var downloadedSize: Long = 0L
        var completedSize = 0
        if (downloads.isNotEmpty()) {
            // Only completed downloads add to the item count and byte total.
            val completed = downloads.filter { it.state == Download.STATE_COMPLETED }
            for (i in completed) {
                completedSize++
                downloadedSize += i.contentLength
            }
        }
        val downloadSize = context.getString(Strings.total_items, completedSize.toString())
        // Below 1024 MB the total is shown in MB, otherwise in GB, so 1536 MB shows as 1.5.
        val downloadedItemSize = if ((downloadedSize / (1024.0 * 1024.0)) < 1024) {
            context.getString(Strings.downloaded_items, (downloadedSize / (1024.0 * 1024.0)))

        } else {
            context.getString(Strings.downloaded_items_gb, (downloadedSize / (1024.0 * 1024.0) / 1024.0))
        }

        storageInfo = StorageInfo(
            true,
            downloadSize,
            usage.totalSize,
            usage.freeSpace,
            usage.remainedSpace,
            downloadedItemSize,
            formatSize(downloadedSize),
            usage.granularity,
            usage.isStorageNotEnough
        )
        _state.update {
            storageInfo
        }
    }

    private fun formatSize(size: Long): String {
        val sizeInMB = size / (1024.0 * 1024.0)
        // The cutoff is 1000 MB but the divisor is 1024, so 1010 MB shows as about 0.99 GB.
        return if (sizeInMB < 1000) {
            context.getString(Strings.total_size, sizeInMB)
        } else {
            val sizeInGB = sizeInMB / 1024.0
            context.getString(Strings.total_size_gb, sizeInGB)
        }
    }
}
