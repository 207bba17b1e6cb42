/*
 * Carries a ticket purchase's details decoded from JSON, mapping snake_case keys onto camelCase
 * properties.
 */
package com.jalvatec.kmp.player_business.gisheh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so a JSON null is accepted, but each key must be
 * present unless explicitNulls is off.
 */
@Serializable
data class TicketPurchaseDTO(

    @SerialName("title")
    val title: String?,

    @SerialName("validity_time")
    val validityTime: Int?,

    @SerialName("expire_time")
    val expireTime: Long?,


    @SerialName("banner")
    val banner: String?,

    @SerialName("prince")
    val prince: String?,

    @SerialName("order_id")
    val orderId: String?,

    @SerialName("tracking_code")
    val trackingCode: String?,
)
