/*
 * Holds non-null phone, token, verify code, market and market version strings.
 */
package net.jalvatec.data.sharemodel.otp.request

import androidx.annotation.Keep

@Keep
data class VerifyRequest(
    val phone: String,
    val token: String,
    val verifyCode: String,
    val market: String,
    val marketVersion: String
)
