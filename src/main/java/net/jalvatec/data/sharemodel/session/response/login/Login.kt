package net.jalvatec.data.sharemodel.session.response.login

import androidx.annotation.Keep

import serialization.JsonKey

/**
 * Only accessToken is annotated with a key, "access_token".
 */
@Keep
data class Login(
    @field:JsonKey("access_token")
    val accessToken: String,
    val activeSessions: Int,
    val message: String
)
