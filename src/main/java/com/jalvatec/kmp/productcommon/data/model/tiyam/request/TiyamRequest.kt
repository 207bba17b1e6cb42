/*
 * Holds one request payload of content, session, user, app and device fields, serialized with
 * kotlinx.serialization under @SerialName keys or else the property name.
 */
package com.jalvatec.kmp.productcommon.data.model.tiyam.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; timestamp is written under
 * "time" and osType under "os".
 */
@Serializable
data class TiyamRequest(
    @SerialName("content_id") val contentId: String,
    @SerialName("xlive_session") val xLiveSession: String,
    @SerialName("user_status") val userStatus: String,
    @SerialName("activation_frequency") val activationFrequency: Int,
    @SerialName("fraud_detection") val fraudDetection: String,
    val client: String,
    @SerialName("app_version") val appVersion: String,
    val market: String,
    @SerialName("os_version") val osVersion: String,
    val device: String,
    val resolution: String,
    val category: String,
    @SerialName("time") val timestamp: Long,
    @SerialName("os") val osType: String,
)
