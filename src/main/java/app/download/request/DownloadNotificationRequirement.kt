/*
 * Holds an id, a percentage, a status and an Int title; only the title cannot be null.
 */
package app.download.request

import net.jalvatec.domain.download.model.DownloadStatus

data class DownloadNotificationRequirement(
    val id: String?,
    val downloadedPercentage: Float?,
    val status: DownloadStatus?,
    val downloadTitle: Int
)
