/*
 * Holds a login response with a token, a count of active sessions and a message.
 */
package net.jalvatec.data.sharemodel.session.response.login

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key access_token onto accessToken, and the other fields match by their own
 * names.
 */
@Keep
data class Login(
    @field:SerializedName("access_token")
    val accessToken: String,
    val activeSessions: Int,
    val message: String
)
