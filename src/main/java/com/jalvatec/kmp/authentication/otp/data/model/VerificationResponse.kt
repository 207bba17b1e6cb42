/*
 * Models a verification reply: a message plus an access token serialized under access_token.
 */
package com.jalvatec.kmp.authentication.otp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerificationResponse(
    @SerialName("access_token") val accessToken: String,
    val message: String
)
