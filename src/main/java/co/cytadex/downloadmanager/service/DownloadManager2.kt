/*
 * Declares the operations a download manager exposes. Callers can start a download from a request
 * or only when space allows, pause one or all, resume, remove by id, and mark quality choices as
 * downloaded. They can also observe the download list, per-download progress and storage state as
 * flows. Status callbacks receive plain message strings rather than typed results.
 */
package co.cytadex.downloadmanager.service

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.storage2.StorageState
import download.quality.DownloadQuality
import app.download.request.DownloadChangeRequest
import app.download.request.DownloadListRequest
import app.download.request.DownloadRequestRequirement

interface DownloadManager2 {
    fun pauseDownloads()

    suspend fun startDownload(
        download: DownloadRequestRequirement,
        onDownloadStatus: (message: String) -> Unit
    )

    fun startDownloadIfSpace(download: DownloadChangeRequest, onDownloadStatus: (message: String) -> Unit)

    fun pauseDownload(download: DownloadChangeRequest)

    fun resumeDownload(download: DownloadChangeRequest)

    fun removeDownloads(download: DownloadChangeRequest)

    fun addListener(dispatcher: CoroutineDispatcher)

    fun removeListener()

    fun mergeWithDownloadStatus(downloadMerge: List<DownloadQuality>): List<DownloadQuality>

    fun getDownloadListFlow(): SharedFlow<DownloadListRequest>

    suspend fun prepareDownloadList()

    fun getDownloadProgressFlow(): Flow<DownloadChangeRequest>

    fun storageState(): StateFlow<StorageState>
}
