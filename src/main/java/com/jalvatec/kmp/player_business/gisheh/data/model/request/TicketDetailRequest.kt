/*
 * Builds the JSON body for a ticket detail request; only the content token is required.
 */
package com.jalvatec.kmp.player_business.gisheh.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The optional fields default to null and are left out of the output while encodeDefaults is
 * false.
 */
@Serializable
data class TicketDetailRequest(

    @SerialName("content_token")
    val contentToken: String,

    @SerialName("discount_code")
    val discountCode: String? = null,

    @SerialName("channel")
    val channel: String? = null,

    @SerialName("app_user_id")
    val appUserId: String? = null,
)
