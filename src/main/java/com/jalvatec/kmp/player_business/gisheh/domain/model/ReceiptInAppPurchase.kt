/*
 * Holds an in-app purchase receipt, with snake_case JSON keys mapped onto Kotlin properties.
 */
package com.jalvatec.kmp.player_business.gisheh.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or defaulted, so decoding requires every key.
 */
@Serializable
data class ReceiptInAppPurchase(
    @SerialName("payment_gateway_type") val paymentType: String,
    @SerialName("content_id") val contentId: String,
    @SerialName("transaction_date_time") val transactionDateTime: Long,
    @SerialName("purchase_token") val purchaseToken: String,
    @SerialName("tracking_code") val trackingCode: String,
    @SerialName("content_token") val contentToken: String,
)
