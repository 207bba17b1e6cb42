/*
 * Serializable request body whose nullable third field is encoded under the serial name
 * g-recaptcha-response.
 */
package com.jalvatec.kmp.authentication.otp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendRequest(
    val code: String,
    val phone: String,
    @SerialName("g-recaptcha-response")
    val g_recaptcha_response: String?
)
