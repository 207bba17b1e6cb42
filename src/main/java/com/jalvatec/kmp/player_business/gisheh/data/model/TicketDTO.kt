/*
 * Ticket payload with snake_case JSON keys; every field is nullable, so readers must handle a null
 * token, status or validity time.
 */
package com.jalvatec.kmp.player_business.gisheh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketDTO(
    @SerialName("content_token")
    val contentToken: String?,
    @SerialName("valid_status")
    val validStatus: Boolean?,
    @SerialName("validity_time")
    val validityTime: Long?,
)
