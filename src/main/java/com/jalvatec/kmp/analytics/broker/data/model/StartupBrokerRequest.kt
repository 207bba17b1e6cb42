/*
 * Holds the startup request payload as a kotlinx.serialization data class, mapping each
 * descriptive Kotlin property to a short wire key.
 */
package com.jalvatec.kmp.analytics.broker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire format depends only on the SerialName keys, so renaming a property is harmless, but
 * changing a key is not. No field is nullable or defaulted, so decoding fails when any key is
 * missing.
 */
@Serializable
data class StartupBrokerRequest(
    @SerialName("af") val activationFrequency: Int,
    @SerialName("ath") val authentication: String,
    @SerialName("av") val appVersion: String,
    @SerialName("ci") val client: String,
    @SerialName("dl") val pageLocation: String,
    @SerialName("dr") val pageReferrer: String,
    @SerialName("dt") val pageTitle: String,
    @SerialName("dv") val device: String,
    @SerialName("fd") val fraudDetection: String,
    @SerialName("mk") val market: String,
    @SerialName("os") val operatingSystem: String,
    @SerialName("ov") val osVersion: String,
    @SerialName("rs") val resolution: String,
    @SerialName("ts") val timestamp: Long,
    @SerialName("ua") val userAgent: String,
    @SerialName("us") val userStatus: String,
    @SerialName("xls") val xLiveSession: String,
    @SerialName("wc") val contentWatchCount: Int
)
