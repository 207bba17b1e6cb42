/*
 * Feeds a download manager's download list and storage figures to the UI. The init block starts
 * collecting storage state into storageState for the ViewModel's lifetime. List updates begin only
 * after enableDownloadListener registers a listener and starts collecting downloadsSharedFlow.
 * Each list change replaces the public state and is also emitted on sharedStateEvents.
 */
package net.jalvatec.features.myvideos.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.viewstate.DownloadViewState as DownloadsUiState
import app.storage2.StorageState
import co.cytadex.downloadmanager.controller.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DownloadsViewModel(val downloadManager: DownloadManager) : ViewModel() {
    /**
     * Written only from coroutines in viewModelScope, and each write is followed by an emit of the
     * same value.
     */
    var state = DownloadsUiState()
        private set

    /**
     * Replay of 1 hands late subscribers the latest state, and when slow subscribers fill the
     * buffer, emit suspends rather than dropping a value.
     */
    private val stateEvents =
        MutableSharedFlow<DownloadsUiState>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )

    val sharedStateEvents = stateEvents.asSharedFlow()

    private val storageStateMutable = MutableStateFlow(StorageState())
    val storageState = storageStateMutable.asStateFlow()

    init {
        viewModelScope.launch {
            // getStorageState suspends for as long as the storage flow keeps emitting, so it needs
            // its own coroutine.
            getStorageState()
        }
    }

    suspend fun getStorageState() {
        downloadManager.downloadService.storageState().collect {
            // StorageStateUpdate ignores the current value, so each emission fully replaces
            // storageState.
            storageStateMutable.update(StorageStateUpdate(it))
        }
    }

    fun enableDownloadListener() {
        viewModelScope.launch {
            downloadManager.downloadService.addListener(Dispatchers.Default)
            // The list flow replays nothing: its collector starts first, then the list is prepared.
            getDownloadList()
            prepareDownloadList()
        }
    }

    fun prepareDownloadList() {
        viewModelScope.launch {
            state =
                state.copy(
                    isLoading = true,
                )
            stateEvents.emit(state)
            downloadManager.downloadService.prepareDownloadList()
        }
    }

    /**
     * Returns as soon as the collector is launched, which keeps running until viewModelScope is
     * cancelled or the flow ends.
     */
    suspend fun getDownloadList() {
        viewModelScope.launch {
            downloadManager.downloadsSharedFlow().collect {
                // Status ordinals 0 and 6 trigger a fresh preparation of the list
                if (it.downloadStatus.ordinal == 0 || it.downloadStatus.ordinal == 6){
                    prepareDownloadList()
                }
                if (it.downloads.isEmpty()) {
                    // copy keeps the previous downloadStatus and other fields, unlike the
                    // non-empty branch.
                    state =
                        state.copy(
                            list = it.downloads.toList(),
                            isLoading = false,
                            isEmpty = true,
                        )
                    stateEvents.emit(state)
                } else {
                    // A new instance resets every field not passed here to its default. The list
                    // is in the reverse of DownloadComparator's order.
                    state =
                        DownloadsUiState(
                            list = it.downloads.sortedWith(DownloadComparator()).reversed().toList(),
                            isLoading = false,
                            downloadStatus = it.downloadStatus,
                        )
                    stateEvents.emit(state)
                }
            }
        }
    }
}
