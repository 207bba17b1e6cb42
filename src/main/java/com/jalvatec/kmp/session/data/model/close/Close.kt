/*
 * Decoded reply whose count and message both default to null when absent.
 */
package com.jalvatec.kmp.session.data.model.close

import kotlinx.serialization.Serializable

@Serializable
data class Close(
    val activeSessions : Int? =null,
    val message : String? = null
)
