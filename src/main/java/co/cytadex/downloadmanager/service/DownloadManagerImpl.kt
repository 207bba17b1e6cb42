/*
 * Implements the download manager over a media3 DownloadManager. Starts, resumes, pauses and
 * stop-reason changes are sent as intents to Media3DefaultService, while removals go straight to
 * the manager. The download list reaches observers through one shared flow. prepareDownloadList
 * feeds it by reading the whole index and mapping each entry through the injected factory, and
 * updateDownloadListBlock feeds it by rebuilding the cached downloadState for one download. The
 * listener from addListener drives both on media3 changes and keeps a one-second ticker for a
 * running download. downloadState, job and jobDownloadId are shared by the coroutines launched on
 * the injected dispatcher.
 */
package co.cytadex.downloadmanager.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.google.common.collect.ImmutableList
import download.DownloadFactory
import download.DownloadFlowProvider
import download.SuspendDownloadAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import net.jalvatec.R
import net.jalvatec.domain.download.model.DownloadStatus
import parcel.toDownloadInformationData
import download.quality.DownloadQuality
import app.download.request.DownloadChangeRequest
import app.download.request.DownloadListRequest
import app.download.request.DownloadRequestRequirement
import co.cytadex.downloadmanager.storage.StorageHelper
import app.storage2.StorageState
import kotlinx.coroutines.flow.StateFlow
import mapper.downloadStatus

class DownloadManagerImpl(
    private val context: Context,
    private val scope: CoroutineDispatcher,
    private val downloadManager: DownloadManager,
    private val downloadStorage: StorageHelper,
    private val downloadMediaUrlUseCase: SuspendDownloadAction,
    private val downloadLocalDataSource: DownloadFactory,
    private val allDownloadInfoFlowUseCase: DownloadFlowProvider
) : DownloadManager2 {

    /**
     * The one-second progress ticker; a new one starts only when this is null or no longer active,
     * so at most one launched here ticks at a time.
     */
    private var job: Job? = null

    /**
     * Request id the ticker was started for; only a terminal state of this id cancels the ticker,
     * and terminal states of other ids leave it running.
     */
    private var jobDownloadId: String? = null

    /**
     * Kept so removeListener can detach the instance that addListener registered.
     */
    private var downloadListener: DownloadManager.Listener? = null

    /**
     * No replay and no buffer: a collector sees only emissions made after it subscribes, and emit
     * waits until every current subscriber has taken the value.
     */
    private val downloadStateFlow = MutableSharedFlow<DownloadListRequest>()

    private val downloadProgressFlow = MutableSharedFlow<DownloadChangeRequest>()

    /**
     * Last published list and the base that updateDownloadListBlock hands to the flow provider;
     * prepareDownloadList replaces it wholesale and each observed update overwrites it.
     */
    private var downloadState: DownloadListRequest = DownloadListRequest()

    override fun getDownloadProgressFlow(): Flow<DownloadChangeRequest> = downloadProgressFlow.asSharedFlow()

    /**
     * Removes each id through the media3 manager directly, not the service; with a listener
     * registered, each removal triggers onDownloadRemoved and a fresh list read.
     */
    override fun removeDownloads(download: DownloadChangeRequest) {
        download.downloadIds.forEach {
            downloadManager.removeDownload(it)
        }
    }

    override fun resumeDownload(download: DownloadChangeRequest) {
        // Looks the download up in the index by request id; an id not in the index does nothing.
        val i = queryDownloads().firstOrNull { it.request.id == download.downloadId } ?: return
        // Re-adds the stored request with stop reason 0, which media3 treats as no stop reason, so
        // a paused or space-held download can run again.
        Util.startForegroundService(
            context,
            Intent(context, Media3DefaultService::class.java)
                .setAction(DownloadService.ACTION_ADD_DOWNLOAD)
                .putExtra(DownloadService.KEY_FOREGROUND, true)
                .putExtra(DownloadService.KEY_DOWNLOAD_REQUEST, i.request)
                .putExtra(
                    DownloadService.KEY_STOP_REASON,
                    0
                )
        )
    }

    override fun addListener(dispatcher: CoroutineDispatcher) {
        downloadListener = object : DownloadManager.Listener {
            override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                // Each callback launches its work in a new scope on the constructor's dispatcher,
                // so media3's callback returns without waiting for the list read.
                CoroutineScope(scope).launch {
                    this@DownloadManagerImpl.downloadingPercentListener(download)
                }
            }

            // A removed download leaves the index: the list is read again
            override fun onDownloadRemoved(manager: DownloadManager, download: Download) {
                CoroutineScope(scope).launch { prepareDownloadList() }
            }
        }
        downloadManager.addListener(downloadListener!!)
    }

    override fun removeListener() {
        downloadListener?.let { downloadManager.removeListener(it) }
    }

    override fun pauseDownloads() {
        // Pauses all downloads at once through the service; stop reasons set on single downloads
        // are left untouched.
        Util.startForegroundService(
            context,
            Intent(
                context,
                Media3DefaultService::class.java
            )
                .setAction(DownloadService.ACTION_PAUSE_DOWNLOADS)
                .putExtra(
                    DownloadService.KEY_FOREGROUND,
                    true
                )
        )
    }

    override fun mergeWithDownloadStatus(
        downloadMerge: List<DownloadQuality>,
    ): List<DownloadQuality> {
        // Marks each quality as downloaded, with a neutral text colour, when its matching index
        // entry is completed; other qualities pass through unchanged, in input order.
        val downloads = queryDownloads()
        if (downloads.isEmpty()) {
            // With an empty index the input list itself is returned, not a copy.
            return downloadMerge
        }
        val updateList: MutableList<DownloadQuality> = mutableListOf()
        downloadMerge.forEach { quality ->
            var selectedQuality: DownloadQuality = quality
            if (downloads.isNotEmpty()) {
                // find stops at the first match, so only that entry's state decides the quality.
                downloads.find { downloader ->
                    val downloadInformation =
                        downloader.request.data.toDownloadInformationData()
                    // Both sides are compared as strings after every "p" is stripped, e.g. entry
                    // quality "720p" with episodeId "42" matches quality 720 of episode 42.
                    downloadInformation.episodeId == quality.episodeId.toString() &&
                            downloadInformation.quality
                                .replace(
                                    "p",
                                    ""
                                ) == quality.quality.toString()
                }?.let { selected ->
                    if (selected.state == STATE_COMPLETED) {
                        selectedQuality =
                            selectedQuality.copy(isDownloaded = true, qualityTextColorId = R.color.neutral_400)
                    }
                }
            }
            updateList.add(selectedQuality)
        }
        return updateList
    }

    override fun getDownloadListFlow(): SharedFlow<DownloadListRequest> = downloadStateFlow.asSharedFlow()

    // On the injected dispatcher as a whole, so the list read here keeps its place among the downloads' updates.
    override suspend fun prepareDownloadList() = withContext(scope) {
        val downloads = queryDownloads()
        // An empty index yields an empty list without calling the factory.
        val downloadStatus = when {
            downloads.isEmpty() -> {
                ArrayList()
            }

            else -> {
                withContext(scope) {
                    downloads.convertMedia3ToDownload(this@DownloadManagerImpl)
                }
            }
        }
        // The cached state and the emitted value are built from separate copies, so a later change
        // to one list does not show in the other.
        downloadState = DownloadListRequest(downloads = downloadStatus.toMutableList(), downloadStatus = DownloadStatus.START)
        downloadStateFlow.emit(DownloadListRequest(downloads = downloadStatus.toMutableList(), downloadStatus = DownloadStatus.START))
        // The storage recount runs in its own coroutine, so prepareDownloadList returns without
        // waiting for it.
        CoroutineScope(scope).launch {
            calculateAndUpdateStorageState(this@DownloadManagerImpl)
        }
        // Makes the withContext block, and so the override, return Unit as the interface declares.
        Unit
    }

    override fun pauseDownload(download: DownloadChangeRequest) {
        // Stop reason set when the user pauses a download
        setStopReason(101, download.downloadId)
    }

    override fun startDownloadIfSpace(download: DownloadChangeRequest, onDownloadStatus: (message: String) -> Unit) {
        // downloadSize is compared with the free space in bytes as it stands, and an equal value
        // counts as enough; stop reason 0 lets the download run.
        if (download.downloadSize <= Environment.getExternalStorageDirectory().freeSpace) {
            setStopReason(0, download.downloadId)
        } else {
            // Stop reason set when there is not enough free storage
            setStopReason(102, download.downloadId)
            onDownloadStatus("low_storage")
        }
    }

    override suspend fun startDownload(
        download: DownloadRequestRequirement,
        onDownloadStatus: (message: String) -> Unit
    ) {
        // The download's size (the episode file's, in megabytes; none counts as 0) is compared against the free space in megabytes
        val freeSpaceInMb = Environment.getExternalStorageDirectory().freeSpace / 1.048576E6
        // The comparison is strict, so a size equal to the free megabytes reports low storage.
        if ((download.downloadSize ?: 0.0).toLong() < freeSpaceInMb) {
            // Suspends on the media URL lookup before anything reaches the service; if that
            // throws, neither callback fires.
            val downloadRequest = getDownloadRequest(download)
            Util.startForegroundService(
                context,
                Intent(context, Media3DefaultService::class.java)
                    .setAction(DownloadService.ACTION_ADD_DOWNLOAD)
                    .putExtra(DownloadService.KEY_FOREGROUND, true)
                    .putExtra(DownloadService.KEY_DOWNLOAD_REQUEST, downloadRequest)
                    .putExtra(
                        DownloadService.KEY_STOP_REASON,
                        0
                    )
            )
            // Reported once the intent is handed to the service, before media3 has actually begun
            // the download.
            onDownloadStatus("start_download")
        } else {
            onDownloadStatus("low_storage")

        }
    }

    /**
     * Snapshot of every entry in media3's download index; finally closes the cursor even when
     * reading throws.
     */
    private fun queryDownloads(): MutableList<Download> {
        val result = mutableListOf<Download>()
        val cursor = downloadManager.downloadIndex.getDownloads()
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.download)
            }
        } finally {
            cursor.close()
        }
        return result
    }

    /**
     * Passes the storage helper's state through; calculateAndUpdateStorageState refreshes it.
     */
    override fun storageState(): StateFlow<StorageState> = downloadStorage.state

    /**
     * Maps each media3 download, with its request data decoded into download information, through
     * the injected factory, keeping index order.
     */
    private fun List<Download>.convertMedia3ToDownload(manager: DownloadManagerImpl) =
        map { manager.downloadLocalDataSource.create(it, it.request.data.toDownloadInformationData()) }

    private suspend fun calculateAndUpdateStorageState(manager: DownloadManagerImpl) = manager.downloadStorage.calculatedStorage()

    // media3 tells of state changes, not of bytes: a running download's progress is handed on each second (as the twin
    // Media3DownloadService's ticker does) until it stops, completes, fails or is removed. Each change reads the list
    // again first (as the twin does), so a row's size is mapped anew once the download's length is known.
    private suspend fun downloadingPercentListener(download: Download) {
        prepareDownloadList()
        updateDownloadList(this, download, download.downloadStatus)
        // A stopped, completed, failed or removing state cancels the ticker only when it belongs
        // to the download the ticker was started for.
        if (download.state in listOf(Download.STATE_STOPPED, STATE_COMPLETED, Download.STATE_FAILED, Download.STATE_REMOVING) && download.request.id == jobDownloadId) job?.cancel()
        // a finished download's file counts in the storage summary (the twin recounts on completion too)
        if (download.state == STATE_COMPLETED) CoroutineScope(scope).launch { calculateAndUpdateStorageState(this@DownloadManagerImpl) }
        // Each tick passes the same Download object captured by this callback, with status
        // DOWNLOADING, through updateDownloadList.
        if (download.state == Download.STATE_DOWNLOADING && job?.isActive != true) job = CoroutineScope(scope).launch {
            while (isActive) { updateDownloadList(this@DownloadManagerImpl, download, DownloadStatus.DOWNLOADING); delay(1000) }
        }.also { jobDownloadId = download.request.id }
    }

    /**
     * Collects the flow provider's output for a copy of the cached list and this download; each
     * emitted list replaces downloadState and is published with the given status or, when null,
     * the one mapped from the download.
     */
    private suspend fun updateDownloadListBlock(download: Download, downloadStatus: DownloadStatus?) {
        allDownloadInfoFlowUseCase.observe(ArrayList(downloadState.downloads), download).collect { list ->
            downloadState = DownloadListRequest(downloads = list, downloadStatus = downloadStatus ?: download.downloadStatus)
            downloadStateFlow.emit(downloadState)
        }
    }

    private suspend fun getDownloadRequest(downloadData: DownloadRequestRequirement): DownloadRequest {
        val mediaUrlFuture = downloadMediaUrlUseCase.execute(downloadData)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(mediaUrlFuture, 0)
        val byteArrayDownload = parcel.marshall()
        // The bytes are taken before recycle; the parcel must not be touched afterwards.
        parcel.recycle()
        // The id joins downloadId and subtitle with a hyphen, e.g. 42 and en give 42-en, so
        // another subtitle of the same item is a separate download.
        return DownloadRequest.Builder("${downloadData.downloadId}-${downloadData.subtitle}", Uri.parse(mediaUrlFuture.link))
            .setData(byteArrayDownload)
            .build()
    }

    /**
     * Sends one content id's stop reason to the service; media3 runs a download only while its
     * stop reason is 0.
     */
    private fun setStopReason(
        reason: Int,
        contentId: String?,
    ) {
        Util.startForegroundService(
            context,
            Intent(context, Media3DefaultService::class.java)
                .setAction(DownloadService.ACTION_SET_STOP_REASON)
                .putExtra(DownloadService.KEY_FOREGROUND, true)
                .putExtra(DownloadService.KEY_CONTENT_ID, contentId)
                .putExtra(
                    DownloadService.KEY_STOP_REASON,
                    reason
                )
        )
    }

    companion object {
        fun updateDownloadList(
            manager: DownloadManagerImpl,
            download: Download,
            downloadStatus: DownloadStatus?,
        ) {
            // Launches the collect in a new scope on the manager's dispatcher and returns at once,
            // so callers such as the ticker are not held up by it.
            CoroutineScope(manager.scope).launch {
                manager.updateDownloadListBlock(download, downloadStatus)
            }
        }
    }
}
