/*
 * Serializable body carrying only the jti string of one session.
 */
package com.jalvatec.kmp.session.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CloseRequest(
    val jti: String
)
