/*
 * Holds a ticket's status, decoded from snake_case JSON keys.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable, so callers must handle null for all three.
 */
@Serializable
data class TicketDTO(
    @SerialName("content_token") val contentToken: String?,
    @SerialName("valid_status") val validStatus: Boolean?,
    @SerialName("validity_time") val validityTime: Long?,
)
