package com.jalvatec.kmp.authentication.password.data.model.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for login with password
 */
@Serializable
data class LoginPasswordResponse(
    @SerialName("access_token")
    val accessToken: String,
    val message: String
)
