/*
 * Bundles a list of downloads with one status and one error description; each field defaults to
 * empty or NONE.
 */
package app.download.request

import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import net.jalvatec.domain.download.model.ErrorDescription

data class DownloadListRequest(
    val downloads: List<Download> = emptyList(),
    val downloadStatus: DownloadStatus = DownloadStatus.NONE,
    val errorDescription: ErrorDescription = ErrorDescription.NONE
)
