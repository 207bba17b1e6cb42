/*
 * Request body for password login: phone, password, and the client's OS, market and device
 * details.
 */
package net.jalvatec.data.sharemodel.authentication.loginpassword.request

import androidx.annotation.Keep

@Keep
data class LoginPasswordRequest(
    private val phone: String,
    private val password: String,
    val os: String,
    val osVersion: String,
    val market: String,
    val marketVersion: String,
    val device: String,
)
