/*
 * Decodes a show's ticket time, ticket price, tax and list of ekran owners from snake_case JSON
 * keys; each is null when its key is missing.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentShowDTO(
    @SerialName("ekran_owners") val ekranOwners: List<EkranOwnerDTO>? = null,
    @SerialName("ticket_time") val ticketTime: Int? = null,
    @SerialName("ticket_price") val ticketPrice: Int? = null,
    val tax: Int? = null,
)
