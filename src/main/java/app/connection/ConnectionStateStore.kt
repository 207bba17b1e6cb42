package app.connection

import android.net.Uri
import app.player.state.PlayerState2
import co.cytadex.state.globalstate.model.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object ConnectionStateStore {
    val uriFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val connectionFlow = MutableStateFlow(PlayerState2(false))

    fun setUri(uri: Uri?) {
        // A null Uri stores null, so collectors see the value cleared.
        uriFlow.value = uri?.toString()
    }

    fun markConnected() {
        // Replaces the whole value with a connected state instead of copying the current one.
        connectionFlow.update { PlayerState2(true) }
    }

    fun getConnectionInfo() = connectionFlow.value

    private val connectionState = MutableStateFlow(ConnectionState(isAvailable = true, isLost = false))
}
