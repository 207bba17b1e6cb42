/*
 * Describes one download: id, display text, image, quality, type and duration, plus a size that
 * may be null.
 */
package app.download.request

import net.jalvatec.domain.download.model.DownloadType

data class DownloadRequestRequirement(
    val downloadId: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val quality: Int,
    val downloadType: DownloadType,
    val downloadSize: Double?,
    val duration: Int
)
