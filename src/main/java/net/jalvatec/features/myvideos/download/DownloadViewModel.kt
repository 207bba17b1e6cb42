/*
 * Holds the download screen's state holders; each is changed only from inside the class and is
 * exposed read-only to the UI.
 */
package net.jalvatec.features.myvideos.download

import androidx.lifecycle.ViewModel
import app.download.viewstate.DownloadViewState
import app.storage2.StorageState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class DownloadViewModel : ViewModel(){

    var uiState = DownloadViewState()
        private set

    /**
     * With one replay slot, a collector that subscribes late still gets the latest command; once
     * both slots are held for slow collectors, emitting suspends rather than dropping.
     */
    private val mutableEvents = MutableSharedFlow<DownloadViewModelCommand>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events = mutableEvents.asSharedFlow()

    private val _state = MutableStateFlow(StorageState())
    val state: StateFlow<StorageState> = _state.asStateFlow()



}
