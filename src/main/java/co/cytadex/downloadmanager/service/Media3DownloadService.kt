/*
 * Connects the app's download model to an AndroidX Media3 download manager. Commands go out as
 * intents to Media3DefaultService, while the manager's index is read back, mapped to app Download
 * objects and published on downloadListFlow, with storage figures published on storageStateFlow.
 * currentDownloads, which updateDownloadList patches, is only filled by prepareDownloadList. The
 * listener from registerListener rebuilds the list on each change and keeps a once-a-second ticker
 * in downloadingJob and downloadingId for a running download, which unregisterListener cancels.
 */
package co.cytadex.downloadmanager.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcel
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download as Media3Download
import androidx.media3.exoplayer.offline.DownloadManager as Media3DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest as Media3DownloadRequest
import co.cytadex.downloadmanager.storage.StorageHelper
import converter.DownloadInfoParser
import episode.EpisodeItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.downloadStatus
import model.DownloadItem
import model.DownloadListState
import model.DownloadRequest
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import usecase.DownloadMapper
import usecase.DownloadUpdater
import usecase.DownloadUseCase

/**
 * Each CoroutineScope built here from the scope dispatcher is new and held by no one, so its
 * coroutines are not tied to the lifetime of this object.
 */
class Media3DownloadService(
    private val context: Context,
    private val scope: CoroutineDispatcher,
    private val downloadManager: Media3DownloadManager,
    private val storageHelper: StorageHelper,
    private val downloadInfoSource: DownloadUseCase,
    private val downloadMapper: DownloadMapper,
    private val downloadUpdater: DownloadUpdater
) : DownloadManagerService {

    /**
     * The ticker job and the request id of the download it tracks; the listener cancels it when
     * that download reaches a state other than queued or downloading.
     */
    private var downloadingJob: Job? = null
    private var downloadingId: String? = null
    private var downloadListener: Media3DownloadManager.Listener? = null
    /**
     * With no replay or buffer, emit waits until every current collector has taken the value, and
     * a collector that subscribes later sees no earlier list.
     */
    private val downloadListFlow = MutableSharedFlow<DownloadListState>()
    private val storageStateFlow = MutableSharedFlow<StorageState>()
    /**
     * The last published snapshot, used as the starting list by updateDownloadList.
     */
    private var currentDownloads = DownloadListState()

    override fun getDownloadList(): SharedFlow<DownloadListState> {
        return downloadListFlow.asSharedFlow()
    }

    override fun getStorageState(): SharedFlow<StorageState> {
        return storageStateFlow.asSharedFlow()
    }

    /**
     * Reads the index on the caller's thread and maps only a non-empty result on the dispatcher,
     * then stores and emits the list with status START; the storage refresh runs in its own
     * coroutine so the emit does not wait for it.
     */
    override suspend fun prepareDownloadList() {
        val downloadList = queryMedia3Downloads()
        val downloads = if (downloadList.isEmpty()) mutableListOf<Download>()
        else withContext(scope) {
            downloadList
                .map { downloadMapper.map(it, DownloadInfoParser.parseData(it.request.data)) }
                .toMutableList()
        }
        currentDownloads = DownloadListState(
            list = downloads.toList(),
            status = DownloadStatus.START
        )
        downloadListFlow.emit(
            DownloadListState(
                list = downloads.toList(),
                status = DownloadStatus.START
            )
        )

        CoroutineScope(scope).launch {
            storageHelper.calculateStorageState()
            storageStateFlow.emit(storageHelper.state.stateFlow.value)
        }
    }

    /**
     * use closes the cursor even if reading throws; every indexed download is returned whatever
     * its state.
     */
    private fun queryMedia3Downloads(): List<Media3Download> {
        val downloads = ArrayList<Media3Download>()
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                downloads.add(cursor.download)
            }
        }
        return downloads
    }

    override suspend fun startDownload(
        item: DownloadRequest,
        onResult: (message: String) -> Unit
    ) {
        // check download size
        val sizeInMb = item.size?.toLong()
        // Free space is turned from bytes into MB by two divisions by 1024: 3221225472 free bytes
        // give 3072, so a size of 500 starts while 4000, exactly 3072 or null reports low_storage.
        if (sizeInMb != null && sizeInMb < (Environment.getExternalStorageDirectory().freeSpace / 1024 / 1024)) {
            // The request data has to be fetched first, so the intent is only sent after
            // getInformation returns.
            val downloadRequest = getDownloadRequest(item)
            sendDownloadRequestToService(downloadRequest)
            onResult("start_download")
        } else {
            onResult("low_storage")
        }

    }

    /**
     * Here item.size is compared with free bytes directly, and a size equal to the free space
     * counts as enough.
     */
    override fun resumeDownloadIfSpaceAvailable(item: DownloadItem) {
        val freeSpace = Environment.getExternalStorageDirectory().freeSpace
        // Stop reason 0 lets the download run, 102 keeps it stopped for lack of storage
        if (item.size <= freeSpace) {
            setStopReason(0, item.id)
        } else {
            setStopReason(102, item.id)
        }
    }

    override fun registerListener(defaultDispatcher: CoroutineDispatcher) {

        downloadListener = object : Media3DownloadManager.Listener {

            override fun onDownloadChanged(
                downloadManager: Media3DownloadManager,
                download: Media3Download,
                finalException: java.lang.Exception?
            ) {

                // Each callback launches its own coroutine, so several can run at once and read
                // and write downloadingJob and currentDownloads together.
                CoroutineScope(scope)
                    .launch {
                        val downloads = queryMedia3Downloads()
                        prepareDownloadList()
                        downloads.forEach {
                            // States 3 and 5 are Media3's completed and removing: the ticker for
                            // that download stops and storage is recalculated, once for each entry
                            // in downloads.
                            if (download.state == 3 || download.state == 5) {
                                if (download.request.id == downloadingId) downloadingJob?.cancel()
                                CoroutineScope(scope).launch {
                                    storageHelper.calculateStorageState()
                                    storageStateFlow.emit(storageHelper.state.stateFlow.value)
                                }
                            }
                        }
                        // State 0 is queued.
                        if (download.state == 0) {
                            updateDownloadList(download, download.downloadStatus)
                        }

                        // States 1, 3, 4 and 5 are stopped, completed, failed and removing; the
                        // final status is sent and the ticker is cancelled so it stops sending
                        // DOWNLOADING for this download.
                        if (download.state == 1 || download.state == 3 || download.state == 4 || download.state == 5) {
                            updateDownloadList(download, download.downloadStatus)
                            if (download.request.id == downloadingId) downloadingJob?.cancel()
                        }

                        // Only one ticker runs at a time, so another download that reaches state 2
                        // while one is active gets none.
                        if (downloadingJob != null &&
                            downloadingJob!!.isActive
                        ) return@launch

                        if (download.state == 2) {
                            // The ticker resends the download object captured by this callback
                            // every second with DOWNLOADING, on Dispatchers.Default rather than
                            // the injected dispatcher; downloadingId is set right after launch.
                            downloadingJob = CoroutineScope(Dispatchers.Default)
                                .launch {
                                    while (isActive) {
                                        updateDownloadList(download, DownloadStatus.DOWNLOADING)
                                        delay(1000)
                                    }
                                }.also { downloadingId = download.request.id }
                        }
                    }
            }

        }

        downloadManager.addListener(downloadListener)
        // A download already running gets its ticker again, as unregisterListener cancelled it.
        downloadManager.currentDownloads.firstOrNull { it.state == Media3Download.STATE_DOWNLOADING }
            ?.let { downloadListener?.onDownloadChanged(downloadManager, it, null) }
    }

    override fun unregisterListener() {
        // The listener reference is kept and downloadingId is not cleared, so registerListener can
        // run again.
        downloadListener?.let { downloadManager.removeListener(it) }
        downloadingJob?.cancel()
    }

    override fun pauseDownload(item: DownloadItem) {
        // Any non-zero stop reason keeps a Media3 download from running until the reason is set
        // back to 0.
        setStopReason(101, item.id)
    }

    /**
     * PAUSE_DOWNLOADS pauses the whole manager, apart from the per-download stop reasons set
     * elsewhere.
     */
    override fun pauseAllDownloads() {
        startDownloadService(
            Intent(context, Media3DefaultService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.PAUSE_DOWNLOADS")
                .putExtra("foreground", true)
        )
    }

    override fun resumeDownload(item: DownloadItem) {
        // An id not in the index is ignored without calling onResult or any callback.
        val download = queryMedia3Downloads().firstOrNull { it.request.id == item.id } ?: return

        // Adding the stored request again with stop reason 0 clears its stop reason, so the
        // download can continue.
        val startIntent = Intent(context, Media3DefaultService::class.java)
            .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
            .putExtra("foreground", true)
            .putExtra("download_request", download.request)
            .putExtra("stop_reason", 0)

        startDownloadService(startIntent)
    }

    override fun removeDownloads(items: DownloadItem) {
        val contentIDs = items.ids
        // Removal goes straight to the manager instead of through a service intent.
        contentIDs.forEach { downloadManager.removeDownload(it) }
    }

    /**
     * The fetched information is parcelled into the request data, which
     * DownloadInfoParser.parseData reads back in prepareDownloadList and mergeDownloadStatuses;
     * the id joins id and suffix, so 42 and 720p give 42-720p.
     */
    private suspend fun getDownloadRequest(request: DownloadRequest): Media3DownloadRequest {
        val downloadInformation = downloadInfoSource.getInformation(request)
        // The parcel is recycled only after marshall has copied its bytes out.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(downloadInformation, 0)
        val data = parcel.marshall()
        parcel.recycle()
        return Media3DownloadRequest.Builder(
            "${request.id}-${request.suffix}",
            Uri.parse(downloadInformation.link)
        ).setData(data).build()
    }

    private fun sendDownloadRequestToService(request: Media3DownloadRequest) {
        startDownloadService(
            Intent(context, Media3DefaultService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                .putExtra("foreground", true)
                .putExtra("download_request", request)
                .putExtra(
                    "stop_reason",
                    0
                )
        )
    }

    private fun setStopReason(stopReason: Int, contentId: String) {
        startDownloadService(
            Intent(context, Media3DefaultService::class.java)
                .setAction("androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON")
                .putExtra("foreground", true)
                .putExtra("content_id", contentId)
                .putExtra("stop_reason", stopReason)
        )
    }

    private fun startDownloadService(intent: Intent) {
        // From API 26 a service started from the background must be started as a foreground
        // service.
        if (Util.SDK_INT >= 26) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Starts from a copy of currentDownloads.list; each list the updater's flow produces replaces
     * currentDownloads with the given status and is emitted.
     */
    private fun updateDownloadList(
        media3Download: Media3Download,
        downloadStatus: DownloadStatus
    ) {
        CoroutineScope(scope)
            .launch {
                downloadUpdater.update(currentDownloads.list.toMutableList(), media3Download)
                    .collect { list ->
                        currentDownloads = DownloadListState(
                            list = list,
                            status = downloadStatus
                        )
                        downloadListFlow.emit(currentDownloads)

                    }
            }
    }

    /**
     * Marks an episode ready when a completed download matches its id and its quality with p
     * removed, so 720p matches quality 720; with an empty index the input list is returned
     * unchanged.
     */
    override fun mergeDownloadStatuses(episodes: List<EpisodeItem>): List<EpisodeItem> {
        val downloadList = queryMedia3Downloads()
        if (downloadList.isEmpty()) return episodes
        val updated = mutableListOf<EpisodeItem>()
        episodes.forEach {
            var episodeItem = it
            val download = if (downloadList.isNotEmpty()) downloadList.firstOrNull { download ->
                val downloadInfo = DownloadInfoParser.parseData(download.request.data)
                downloadInfo.episodeId == it.id.toString() && downloadInfo.quality.replace(
                    "p",
                    ""
                ) == it.quality.toString()
            } else null

            if (download != null && download.state == 3) {
                // copy keeps every other field of the episode; only state 3, completed, sets the
                // flag and tint.
                episodeItem = episodeItem.copy(
                    isDownloadReady = true,
                    downloadIconTint = 2131100493
                )
            }
            updated.add(episodeItem)
        }

        return updated
    }
}
