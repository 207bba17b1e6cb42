/*
 * Holds one playback analytics report as an immutable value that kotlinx.serialization encodes and
 * decodes, with every property stored under a short wire key.
 */
package com.jalvatec.kmp.analytics.broker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArchiveBrokerRequest(
    @SerialName("ath") val authentication: String,
    @SerialName("av") val appVersion: String,
    @SerialName("chdc") val channelDescriptor: String,
    @SerialName("chid") val channelId: String,
    @SerialName("ci") val client: String,
    @SerialName("du") val duration: Int,
    @SerialName("dv") val device: String,
    @SerialName("epid") val episodeId: String,
    @SerialName("eptgid") val wellaLioIds: List<String>,
    @SerialName("epti") val episodeTitle: String,
    @SerialName("fd") val fraudDetection: String,
    @SerialName("ic") val isClip: Boolean,
    @SerialName("is") val isSingleton: Boolean,
    @SerialName("mk") val market: String,
    @SerialName("os") val operatingSystem: String,
    @SerialName("ov") val osVersion: String,
    @SerialName("pgid") val programId: String,
    @SerialName("pgtgid") val programTagIds: List<String>,
    @SerialName("pgti") val programTitle: String,
    @SerialName("ps") val playerState: String,
    @SerialName("pt") val playTime: Int,
    @SerialName("ql") val quality: String,
    @SerialName("rs") val resolution: String,
    @SerialName("rwt") val realWatchTime: Int,
    @SerialName("sp") val speed: String,
    @SerialName("stp") val startToPlay: Int,
    @SerialName("ua") val userAgent: String,
    @SerialName("vl") val volume: Int,
    @SerialName("xls") val xLiveSession: String,
    @SerialName("af") val activationFrequency: Int,
    @SerialName("us") val userStatus: String,
    @SerialName("dl") val pageLocation : String,
    @SerialName("up") val userPath: String,
    @SerialName("wc") val contentWatchCount: Int,
)
