/*
 * Serializable response model in which only dest and waiting lack defaults, so decoding requires
 * both.
 */
package com.jalvatec.kmp.authentication.otp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Receive(
    val token: String? = null,
    val dest: String,
    val hasPass: Boolean? = false,
    val waiting: Int,
    val message: String? = null
)
