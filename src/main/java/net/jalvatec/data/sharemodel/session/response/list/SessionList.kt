/*
 * Pairs a mutable ArrayList of Session entries with a message.
 */
package net.jalvatec.data.sharemodel.session.response.list

import androidx.annotation.Keep

@Keep
data class SessionList(
    val data: ArrayList<Session>,
    val message: String
)
