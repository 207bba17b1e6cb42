/*
 * Holds one playback analytics record for a piece of content: ids, titles, episode and season
 * numbers, player state, timing, device and user details. kotlinx.serialization maps each readable
 * property name to a short JSON key through @SerialName, so the encoded payload uses only the
 * abbreviated keys.
 */
package com.jalvatec.kmp.analytics.broker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent, and encoding always writes
 * every key. Renaming a property leaves the JSON unchanged, but editing a SerialName changes the
 * wire key. List fields become JSON arrays: categoryIds of ["a","b"] is written as
 * "cgid":["a","b"].
 */
@Serializable
data class VODBrokerRequest(
    @SerialName("ag") val age: Int,
    @SerialName("ath") val authentication: String,
    @SerialName("av") val appVersion: String,
    @SerialName("cgid") val categoryIds: List<String>,
    @SerialName("ci") val client: String,
    @SerialName("coid") val contentId: String,
    @SerialName("coti") val contentTitle: String,
    @SerialName("coty") val contentType: String,
    @SerialName("ctid") val countryIds: List<String>,
    @SerialName("du") val duration: Int,
    @SerialName("dv") val device: String,
    @SerialName("epnu") val episodeNumber: Int,
    @SerialName("fd") val fraudDetection: String,
    @SerialName("grid") val genreIds: List<String>,
    @SerialName("mk") val market: String,
    @SerialName("os") val operatingSystem: String,
    @SerialName("ov") val osVersion: String,
    @SerialName("prid") val parentId: String,
    @SerialName("prti") val parentTitle: String,
    @SerialName("ps") val playerState: String,
    @SerialName("pt") val playTime: Int,
    @SerialName("ql") val quality: String,
    @SerialName("rs") val resolution: String,
    @SerialName("rwt") val realWatchTime: Int,
    @SerialName("sp") val speed: String,
    @SerialName("ssnu") val seasonNumber: Int,
    @SerialName("stp") val startToPlay: Int,
    @SerialName("ua") val userAgent: String,
    @SerialName("vl") val volume: Int,
    @SerialName("xls") val xLiveSession: String,
    @SerialName("af") val activationFrequency: Int,
    @SerialName("dl") val pageLocation: String,
    @SerialName("us") val userStatus: String,
    @SerialName("up") val userPath: String,
    @SerialName("clid") val collectionIds: List<String>,
    @SerialName("wc") val contentWatchCount: Int
)
