/*
 * Keeps an in-memory list of downloads in step with the events of the injected download object and
 * publishes it, along with storage usage, through two shared flows. The listener callbacks for
 * delete, add and complete rebuild downloadState from each Download on the injected dispatcher and
 * emit a copy to downloadListFlow. Deletions also push the id onto removeEvents, which drives the
 * one-at-a-time removal chain in remove. Starting a download turns a DownloadRequirement into
 * Requests whose extras hold serialized metadata. Later reads decode those extras through
 * downloadInfoProvider to match episodes or build list entries.
 */
package co.cytadex.downloadmanager.service

import android.content.Context
import android.os.Environment
import callbacks.BooleanResultFunc
import callbacks.ErrorFunc
import co.cytadex.downloadmanager.service.downloadhelper.DownloadEpisodeHelper
import co.cytadex.downloadmanager.service.downloadhelper.DownloadFileManager
import co.cytadex.downloadmanager.storage.StorageHelper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.fetch.FetchImpl
import converter.StatusConverter
import episode.EpisodeItem
import funcs.MessageFunc
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DownloadCallback
import listener.DownloadListener
import model.DownloadListState
import model.DownloadRequirement
import model.ListenerRequest
import net.jalvatec.data.sharemodel.download.DownloadFailedState
import net.jalvatec.data.sharemodel.download.DownloadInformation
import net.jalvatec.data.sharemodel.download.DownloadStatus
import net.jalvatec.data.sharemodel.download.ErrorDescription
import rb.a_2
import usecase.DownloadInfoProvider
import usecase.DownloadListUpdater
import usecase.DownloadMapper
import usecase.MakeEpisodeMediaItemUseCase
import usecase.UrlProvider

class FetchDownloadService(
    context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val fetch: a_2,
    private val storageHelper: StorageHelper,
    private val downloadPathHelper: DownloadEpisodeHelper,
    private val downloadFileManager: DownloadFileManager,
    private val downloadMapper: DownloadMapper,
    private val downloadListUpdater: DownloadListUpdater,
    private val downloadInfoProvider: DownloadInfoProvider,
    private val extrasProvider: MakeEpisodeMediaItemUseCase,
    private val urlProvider: UrlProvider,
) : DownloadService {
    /**
     * Created with default settings, so it has no replay and no buffer. An id emitted while no
     * remove chain is collecting is dropped.
     */
    private val removeEvents = MutableSharedFlow<Int>()
    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the value,
     * and a state emitted while nobody collects is lost. This is why resume and pause re-emit
     * downloadState.
     */
    private val downloadListFlow = MutableSharedFlow<DownloadListState>(0, 0, BufferOverflow.SUSPEND)
    /**
     * Latest snapshot. Every writer builds a new DownloadListState from a copy of this list
     * instead of changing the stored list in place.
     */
    private var downloadState = DownloadListState()
    private val storageStateFlow = MutableSharedFlow<Long>(0, 0, BufferOverflow.SUSPEND)
    private val fetchListener =
        DownloadListener(object : DownloadCallback {
            // The list update and the removeEvents emission run in separate coroutines, so neither
            // is ordered before the other.
            override fun onDelete(download: Download) {
                updateDownloadList(download, DownloadStatus.REMOVE)
                CoroutineScope(dispatcher).launch {
                    removeEvents.emit(download.id)
                    calculateAndUpdateStorageState()
                }
            }

            override fun onAdded(download: Download) {
                // The copy is taken when the callback runs. If the extras do not decode, the added
                // download stays out of the list until prepareDownloadList rebuilds it.
                val downloadList = downloadState.list.toMutableList()
                val extraData = downloadInfoProvider.get(download.extras.toJSONString())
                if (extraData != null) {
                    CoroutineScope(dispatcher).launch {
                        downloadList.add(downloadMapper.map(download, extraData))
                        downloadState = DownloadListState(downloadList, DownloadStatus.START)
                        // A further copy is emitted so collectors never hold the list stored in
                        // downloadState.
                        downloadListFlow.emit(DownloadListState(downloadList.toMutableList(), DownloadStatus.START))
                    }
                }
            }

            // Null downloads are ignored. Storage is recalculated only for COMPLETE, not for other
            // end states.
            override fun onCompleted(download: Download?, status: DownloadStatus) {
                if (download != null) {
                    updateDownloadList(download, status)
                    if (status == DownloadStatus.COMPLETE) {
                        calculateAndUpdateStorageState()
                    }
                }
            }
        })

    private fun updateDownloadList(download: Download, downloadStatus: DownloadStatus) {
        CoroutineScope(dispatcher).launch {
            // downloadListUpdater merges the Download into a copy of the current list, and the
            // given status labels the whole new state.
            val list = downloadListUpdater.update(downloadState.list.toMutableList(), download)
            downloadState = DownloadListState(list, downloadStatus)
            downloadListFlow.emit(DownloadListState(list, downloadStatus))
        }
    }

    override fun unregister() {
        // Detaches the same fetchListener instance that register attached.
        fetch.d(fetchListener)
    }

    override fun cancel(listenerRequest: ListenerRequest) {
        fetch.i(listenerRequest.id)
    }

    /**
     * Removes ids one at a time: the first goes to fetch.h at once, and each later one waits for
     * an onDelete event. Example: ids [4, 7, 9] dispatch 4 and leave [7, 9]; the first event
     * dispatches 7, the second dispatches 9, and the queue is then empty. An empty list does
     * nothing, and a single id starts no collector.
     */
    override fun remove(listenerRequest: ListenerRequest) {
        val currentId = listenerRequest.downloadIds.toMutableList()
        var currentItem = 0
        currentId.firstOrNull()?.let { id ->
            currentItem = id
            // The dispatched id leaves the queue at once, so firstOrNull in the collector yields
            // the next one; once the queue is empty, collection stops.
            currentId.remove(currentItem)
            // Each removal event triggers the removal of the next queued id.
            if (currentId.isNotEmpty()) {
                CoroutineScope(dispatcher).launch(start = CoroutineStart.UNDISPATCHED) {
                    // emit runs the collect body at once, which takes the next id from the queue.
                    // The check that follows then ends collection after the last id is dispatched.
                    removeEvents.transformWhile { emit(it); currentId.isNotEmpty() }.collect {
                        currentId.firstOrNull()?.let { nextId ->
                            currentItem = nextId
                            fetch.h(nextId, removeDownloadCallback())
                            currentId.remove(currentItem)
                            // After each chained removal, the whole list is rebuilt from the
                            // engine and published again.
                            prepareDownloadList()
                        }
                    }
                }
            }
            fetch.h(id, removeDownloadCallback())
        }
    }

    /**
     * Emits the current snapshot, then enqueues only if the download's total fits in free external
     * space. Otherwise it marks the matching item FAILED with LOW_SPACE and emits an ERROR state.
     * That marked list is not stored in downloadState, so the next listener update starts from the
     * unmarked list.
     */
    override fun resume(listenerRequest: ListenerRequest) {
        CoroutineScope(dispatcher).launch {
            downloadListFlow.emit(downloadState)
            // A missing download or total counts as 0 and always passes the check.
            if ((listenerRequest.download?.total ?: 0L) <= Environment.getExternalStorageDirectory().freeSpace) {
                fetch.g(listenerRequest.id)
                downloadListFlow.emit(downloadState)
            } else {
                val newList = downloadState.list.map {
                    if (it.id == listenerRequest.id) {
                        it.copy(
                            status = StatusConverter.toValue(Status.FAILED),
                            failedState = DownloadFailedState.LOW_SPACE
                        )
                    } else {
                        it
                    }
                }
                downloadListFlow.emit(
                    DownloadListState(
                        newList,
                        DownloadStatus.ERROR,
                        ErrorDescription.LOW_SPACE
                    )
                )
            }
        }
    }

    /**
     * The defaultDispatcher parameter is not used; only the listener is attached.
     */
    override fun register(defaultDispatcher: CoroutineDispatcher) {
        fetch.e(fetchListener)
    }

    override suspend fun startDownload(
        downloadRequirement: DownloadRequirement,
        showSnackBar: (String) -> Unit
    ) {
        // Branches on the enum ordinal, so the result depends on declaration order. Ordinal 0
        // takes the VOD path, 1 takes the size-checked path, and any other value starts nothing.
        when (downloadRequirement.type.ordinal) {
            0 -> downloadVod(downloadRequirement)
            1 -> {
                // Proceeds only when size is non-null and below free space in whole MiB. Example:
                // 1,572,864,000 free bytes give 1500, so size 1499 downloads while 1500 or null
                // shows low_storage.
                val size = downloadRequirement.size
                // Size is in megabytes.
                if (size != null && !(size >= Environment.getExternalStorageDirectory().freeSpace / 1048576)) {
                    downloadPathHelper.download(downloadRequirement) { requirement ->
                        val request = Request(requirement.data.link, requirement.file.absolutePath)
                        request.priority = Priority.NORMAL
                        request.networkType = NetworkType.ALL
                        // The request id and file are copied into the data before it is
                        // serialized, so decoded extras can later be tied back to this request.
                        requirement.data.copy(requestId = request.id, file = request.file).also {
                            request.extras = extrasProvider.get(it)
                        }
                        fetch.b(request, MessageFunc({ snackBarName -> showSnackBar.invoke(snackBarName) }, 2), ErrorFunc())
                    }
                } else {
                    showSnackBar.invoke("low_storage")
                }
            }

            else -> {
                //no need download
            }
        }
    }

    /**
     * Reads the engine list once. Each episode is marked downloaded only if the first download
     * whose non-empty extras decode and match it has COMPLETED. A null or empty engine list
     * returns the input unchanged.
     */
    override suspend fun checkAndApplyDownloadedState(list: List<EpisodeItem>): List<EpisodeItem> {
        val fetchDownloads = awaitFetchDownloads()
        if (fetchDownloads.isNullOrEmpty()) {
            return list
        }
        return list.map { item ->
            val fetchExtra =
                fetchDownloads.find {
                    val extras = it.extras.toJSONString()
                    val extra = downloadInfoProvider.get(extras)
                    extras != "" && extra != null && downloadPathHelper.matches(extra, item)
                }
            if (fetchExtra?.status == Status.COMPLETED) {
                // 2131100493 is the color resource for downloaded items.
                item.copy(isDownloaded = true, statusColor = 2131100493)
            } else {
                item
            }
        }
    }

    override fun pauseAllDownloads() {
        // Passes every returned requestId to fetch.c. A null or empty list does nothing.
        fetch.f(DownloadsDataFunc(this) { dataList ->
            if (!dataList.isNullOrEmpty()) {
                dataList.forEach {
                    fetch.c(it.requestId)
                }
            }
        })
    }

    override fun getStorageState(): SharedFlow<Long> {
        return storageStateFlow.asSharedFlow()
    }

    override fun pause(request: ListenerRequest) {
        fetch.c(request.id)
        CoroutineScope(dispatcher).launch {
            // Re-emits the unchanged snapshot so current collectors refresh.
            downloadListFlow.emit(downloadState)
        }
    }

    override fun getDownloadState(): SharedFlow<DownloadListState> {
        return downloadListFlow.asSharedFlow()
    }

    /**
     * Replaces the state with a freshly converted list labelled START, emits a copy, then starts
     * an asynchronous storage recalculation.
     */
    override suspend fun prepareDownloadList() {
        val downloadList = convertFetchToDownload()
        downloadState = DownloadListState(downloadList.toMutableList(), DownloadStatus.START)
        downloadListFlow.emit(DownloadListState(downloadList.toMutableList(), DownloadStatus.START))
        calculateAndUpdateStorageState()
    }

    fun calculateAndUpdateStorageState() {
        // Fire-and-forget: the value is read from stateHolder only after calculate returns inside
        // the coroutine.
        CoroutineScope(dispatcher).launch {
            storageHelper.calculate()
            storageStateFlow.emit(storageHelper.stateHolder.downloadState.value)
        }
    }

    /**
     * Hands cancelled entries to remove and leaves them out of the result. Downloads whose extras
     * do not decode get placeholder Data with -1, empty values and TYPE.NONE, so each remaining
     * download still yields an entry.
     */
    suspend fun convertFetchToDownload(): List<net.jalvatec.data.sharemodel.download.Download> {
        val fetchList = awaitFetchDownloads()
        if (fetchList.isNullOrEmpty()) {
            return ArrayList()
        }
        fetchList.filter { it.status == Status.CANCELLED }.forEach {
            remove(ListenerRequest(it.id))
        }
        return withContext(dispatcher) {
            fetchList.filter { it.status != Status.CANCELLED }.map {
                val extra = downloadInfoProvider.get(it.extras.toJSONString())
                    ?: DownloadInformation.Data(
                        -1, "", "", 0, 0, false, 0, null, null, "", "", "", "", "", -1, "", "", "",
                        DownloadInformation.TYPE.NONE, null, ArrayList()
                    )
                downloadMapper.map(it, extra)
            }.toMutableList()
        }
    }

    /**
     * Suspends until fetch.f invokes its callback. suspendCoroutine allows only one resume, so the
     * callback must fire exactly once.
     */
    suspend fun awaitFetchDownloads(): List<Download>? = suspendCoroutine { cont ->
        fetch.f { downloads ->
            cont.resume(downloads)
        }
    }

    /**
     * Resolves metadata and the target path, then builds the main request with serialized extras.
     * Next come the space check, the subtitle requests and the size check, and the main request is
     * enqueued last.
     */
    suspend fun downloadVod(requirement: DownloadRequirement) {
        val dataDownload = downloadFileManager.fetch(requirement)
        downloadFileManager.resolve(dataDownload).let { address ->
            val request =
                Request(urlProvider.get(address.data.link), address.file.absolutePath).apply {
                    priority = Priority.NORMAL
                    networkType = NetworkType.ALL
                }
            request.extras = extrasProvider.get(
                downloadFileManager.create(request.id, request.file, address.data)
            )

            // isThereSpace is read right after fetch.a returns, so only a callback that runs
            // before that return can set it. Otherwise it stays false and nothing is enqueued.
            var isThereSpace = false
            val onSpaceChecked: (Boolean) -> Unit = { isThereSpace = it }
            val directory = downloadFileManager.directory()
            val checked = Ref.BooleanRef()
            fetch.a(request, SpaceCheckFunc(checked, directory, onSpaceChecked), BooleanResultFunc(1, onSpaceChecked, checked))
            if (!isThereSpace) {
                return
            }
            val nid = dataDownload.nid.toString()
            val subtitles = dataDownload.subtitle
            // Each subtitle gets its own request into the file chosen by nid and language,
            // enqueued with no callbacks.
            if (!subtitles.isNullOrEmpty()) {
                subtitles.forEach {
                    val file = downloadFileManager.subtitleFile(nid, it.lang)
                    val subRequest =
                        Request(downloadFileManager.subtitleUrl(it.url), file.absolutePath).apply {
                            networkType = NetworkType.ALL
                        }
                    nid.toInt()
                    (fetch as FetchImpl).b(subRequest, null, null)
                }
            }

            val size = downloadFileManager.size(dataDownload)
            // A size of -1 stops here: subtitle requests are already enqueued, but the main
            // request is not.
            if (size == -1L) {
                return
            }
            fetch.b(request, MessageFunc({}, 2), ErrorFunc())
        }
    }

    /**
     * Ignores null downloads and empty paths. ARCHIVE metadata goes to removeVod in a coroutine.
     * Other types scan the episode directory for the file at download.file, and only a successful
     * delete removes the engine entry.
     */
    private fun removeDownloadCallback(): (Download?) -> Unit = { download ->
        download?.let {
            if (downloadPathHelper.path(download) != "") {
                downloadInfoProvider.get(downloadPathHelper.path(download))?.let {
                    if (it.type == DownloadInformation.TYPE.ARCHIVE) {
                        CoroutineScope(dispatcher).launch {
                            removeVod(it, download)
                        }
                    } else {
                        it.episodeId?.let { episodeId ->
                            downloadPathHelper.episodeDirectory(episodeId).listFiles()?.forEach { file ->
                                if (file.path == download.file) {
                                    if (file.delete()) {
                                        fetch.remove(download.id)
                                        file.deleteRecursively()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops if the directory is missing or still has any path containing ".mp4". Otherwise it
     * removes from the engine every download whose S() equals videoId, then deletes the directory.
     */
    suspend fun removeRelatedDirectory(videoId: Int) {
        downloadFileManager.vodDirectory(videoId.toString()).let { directory ->
            if (!directory.exists()) {
                return
            }
            if (directory.listFiles()?.any { it.path.contains(".mp4") } == true) {
                return
            }
            val downloads = awaitFetchDownloads() ?: return
            downloads.filter { related -> related.S() == videoId }
                .forEach {
                    fetch.remove(it.id)
                }
            directory.deleteRecursively()
        }
    }

    /**
     * Deletes the file matching download.file along with its engine entry and stored metadata.
     * removeRelatedDirectory runs once for each listed file.
     */
    private suspend fun removeVod(data: DownloadInformation.Data, download: Download) {
        val files = downloadFileManager.vodDirectory(data.nid.toString()).listFiles() ?: return
        for (file in files) {
            if (file.path == download.file && file.delete()) {
                fetch.remove(download.id)
                downloadFileManager.delete(data)
            }
            removeRelatedDirectory(data.nid)
        }
    }
}
