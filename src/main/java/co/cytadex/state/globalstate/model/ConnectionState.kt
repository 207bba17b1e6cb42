/*
 * Holds two connection flags, isConnect defaulting to true and isVpnConnect to false.
 */
package co.cytadex.state.globalstate.model

import androidx.annotation.Keep

@Keep
data class ConnectionState(
    val isConnect: Boolean = true,
    val isVpnConnect: Boolean = false
)
