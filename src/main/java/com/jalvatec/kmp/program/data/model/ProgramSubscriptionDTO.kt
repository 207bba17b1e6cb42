/*
 * Holds one program subscription entry decoded by kotlinx.serialization; snake_case JSON keys map
 * to camelCase properties, and absent keys decode as null.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramSubscriptionDTO(
    @SerialName("program_id")
    val programId: String? = null,
    val subscribed: Boolean? = null,
    @SerialName("subscribed_at")
    val subscribedAt: String? = null,
)
