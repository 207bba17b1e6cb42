package net.jalvatec.data.sharemodel.session.response.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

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
