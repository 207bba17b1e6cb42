/*
 * Wraps Session entries, defaulting to an empty list and message when missing.
 */
package com.jalvatec.kmp.session.data.model.list

import kotlinx.serialization.Serializable

@Serializable
data class SessionList (
    val data : ArrayList<Session> = arrayListOf(),
    val message : String = ""
)
