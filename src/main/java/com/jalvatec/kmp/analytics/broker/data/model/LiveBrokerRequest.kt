/*
 * Holds one live-playback analytics payload as a kotlinx.serialization data class, so the
 * generated serializer writes it as a flat JSON object with short keys and reads it back the same
 * way.
 */
package com.jalvatec.kmp.analytics.broker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveBrokerRequest(
    @SerialName("ath") val authentication: String,
    @SerialName("av") val appVersion: String,
    @SerialName("chdc") val channelDescriptor: String,
    @SerialName("chid") val channelId: String,
    @SerialName("ci") val client: String,
    @SerialName("coti") val contentTitle: String,
    @SerialName("dv") val device: String,
    @SerialName("fd") val fraudDetection: String,
    @SerialName("mk") val market: String,
    @SerialName("mtn") val minToNow: Int,
    @SerialName("os") val operatingSystem: String,
    @SerialName("ov") val osVersion: String,
    @SerialName("ps") val playerState: String,
    @SerialName("ql") val quality: String,
    @SerialName("rs") val resolution: String,
    @SerialName("rwt") val realWatchTime: Int,
    @SerialName("stp") val startToPlay: Int,
    @SerialName("ua") val userAgent: String,
    @SerialName("vl") val volume: Int,
    @SerialName("sp") val speed: String,
    @SerialName("xls") val xLiveSession: String,
    @SerialName("af") val activationFrequency: Int,
    @SerialName("us") val userStatus: String,
    @SerialName("dl") val pageLocation: String,
    @SerialName("up") val userPath: String,
    @SerialName("wc") val contentWatchCount: Int,
)
