/*
 * Token response model: JSON access_token maps to accessToken, while exp and message keep their
 * names.
 */
package com.jalvatec.kmp.authCommon.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Token(
    @SerialName("access_token")
    val accessToken: String,
    val exp: Long,
    val message: String
)
