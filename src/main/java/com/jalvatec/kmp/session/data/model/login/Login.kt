/*
 * Models a login response that kotlinx.serialization decodes from JSON.
 */
package com.jalvatec.kmp.session.data.model.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, since no property has a default value.
 */
@Serializable
data class Login(
    @SerialName("access_token")
    val accessToken: String,
    val activeSessions: Int,
    val message: String
)
