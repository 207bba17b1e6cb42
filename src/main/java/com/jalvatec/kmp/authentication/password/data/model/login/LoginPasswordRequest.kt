package com.jalvatec.kmp.authentication.password.data.model.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for login with password
 */
@Serializable
data class LoginPasswordRequest(
    private val phone: String,
    private val password: String,
    val os: String,
    val osVersion: String,
    val market: String,
    val marketVersion: String,
    val device: String,
    @SerialName("xls")
    val xLiveSession: String,
    @SerialName("us")
    val userStatus: String,
    @SerialName("af")
    val activationFrequency: Int,
    @SerialName("fd")
    val fraudDetection: String,
    @SerialName("rs")
    val resolution: String,
    @SerialName("up")
    val userPath: String
)
