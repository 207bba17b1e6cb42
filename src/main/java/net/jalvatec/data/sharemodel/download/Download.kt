/*
 * Holds one download record: descriptive fields for a title, where it is fetched from and stored,
 * the key and iv bytes kept with it, and var fields for progress that callers can overwrite as the
 * download runs, starting at zero with eta set to -1.
 */
package net.jalvatec.data.sharemodel.download

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Subtitle
import net.jalvatec.domain.download.model.DownloadFailedState
import net.jalvatec.domain.download.model.DownloadInformation.TYPE
import net.jalvatec.domain.download.model.DownloadStatus

@Keep
data class Download(
    val id: Int,
    val created: Long,
    val title: String,
    val serialSpecialTitle: String?,
    val subtitle: ArrayList<Subtitle>?,
    val isSerial: Boolean,
    val duration: Int,
    val formattedDuration: String = "",
    val poster: String?,
    val link: String,
    val quality: String,
    val nid: Int,
    val alias: String,
    val path: String,
    val type: TYPE,
    val key: ByteArray,
    val iv: ByteArray,
    val file: String = "",
    val total: Long,
    val totalSizePrettyPersian: String = "",
    val totalSizePrettyEnglish: String = "",
    var downloadedBytesPerSecond: Long = 0,
    var downloadedSize: Long = 0,
    var downloadedPrettySize: String = "0.0",
    var downloadedPercentage: Float = 0f,
    var status: DownloadStatus,
    var isSelected: Boolean = false,
    var eta: Long = -1,
    val downloadFailedState: DownloadFailedState = DownloadFailedState.NONE
)
