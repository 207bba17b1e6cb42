/*
 * Holds ticket details decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties. Each property defaults to null, so a missing key decodes to null instead
 * of failing.
 */
package com.jalvatec.kmp.player_business.gisheh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketDetailDTO(
    val title: String? = null,
    @SerialName("original_price") val originalPrice: Int? = null,
    @SerialName("discount_amount") val discountAmount: Int? = null,
    @SerialName("tax_amount") val taxAmount: Int? = null,
    @SerialName("price_after_tax") val priceAfterTax: Int? = null,
    @SerialName("ticket_validity_time_per_minute") val ticketValidityTimePerMinute: Int? = null,
    @SerialName("discount_code_status") val discountCodeStatus: String? = null,
    @SerialName("poster_url") val posterUrl: String? = null,
    @SerialName("cafe_bazaar_discount_token") val cafeBazaarDiscountToken: String? = null,
    val description: List<String>? = null,
)
