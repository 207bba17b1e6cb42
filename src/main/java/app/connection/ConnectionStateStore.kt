/*
 * Holds process-wide connection data in two state flows: the current URI as a string, and a
 * connection flag that starts false.
 */
package app.connection

import android.net.Uri
import co.cytadex.state.globalstate.model.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object ConnectionStateStore {
    val uriFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val connectionFlow = MutableStateFlow(ConnectionState(false))

    fun setUri(uri: Uri?) {
        // A null Uri resets the stored string to null.
        uriFlow.value = uri?.toString()
    }

    /**
     * Sets the flag to true every time; no method here sets it back to false.
     */
    fun markConnected() {
        connectionFlow.update { ConnectionState(true) }
    }

    fun getConnectionInfo() = connectionFlow.value

    private val connectionState = MutableStateFlow(ConnectionState(isConnect = true, isVpnConnect = false))
}
