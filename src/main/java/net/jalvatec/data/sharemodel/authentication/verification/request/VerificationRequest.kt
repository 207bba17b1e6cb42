/*
 * Carries the token and numeric verify code along with the client's OS, market and device details.
 */
package net.jalvatec.data.sharemodel.authentication.verification.request

import androidx.annotation.Keep

@Keep
data class VerificationRequest(
    val token: String,
    val verifyCode: Int,
    val os: String,
    val osVersion: String,
    val market: String,
    val marketVersion: String,
    val device: String
)
