/*
 * Models a verification request body for kotlinx.serialization: a token and an integer code, plus
 * client details such as os, market and device.
 */
package com.jalvatec.kmp.authentication.otp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last six fields serialize under their short SerialName keys, not under their property names.
 */
@Serializable
data class VerificationRequest(
    val token: String,
    val verifyCode: Int,
    val os: String,
    val osVersion: String,
    val market: String,
    val marketVersion: String,
    val device: String,
    @SerialName("xls") val xLiveSession: String,
    @SerialName("us") val userStatus: String,
    @SerialName("af") val activationFrequency: Int,
    @SerialName("fd") val fraudDetection: String,
    @SerialName("rs") val resolution: String,
    @SerialName("up") val userPath: String
)
