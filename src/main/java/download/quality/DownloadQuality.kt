/*
 * Parcelable record of one episode download option, with display strings, quality numbers, size,
 * type and a downloaded flag; @Parcelize generates the parcel code, so each property must be
 * parcelable.
 */
package download.quality

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.jalvatec.domain.download.model.DownloadType

@Parcelize
data class DownloadQuality(
    val episodeId: String?,
    val episodeTitle: String,
    val subtitle: String,
    val image: String,
    val qualityId: String?,
    val downloadQualityTitle: String,
    val isDownloaded: Boolean,
    val quality: Int,
    val qualityTextColorId: Int,
    val downloadSize: Double,
    val sizeInPersian: String,
    val downloadType: DownloadType,
    val duration: Int,
) : Parcelable
