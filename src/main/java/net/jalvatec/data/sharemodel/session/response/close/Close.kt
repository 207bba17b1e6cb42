/*
 * Holds a count of active sessions and a message read from a response.
 */
package net.jalvatec.data.sharemodel.session.response.close

import androidx.annotation.Keep

@Keep
data class Close(
    val activeSessions: Int,
    val message: String
)
