/*
 * Serializable optional pair of a channel ID, read from the JSON key "ChannelID", and a
 * descriptor.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForbiddenAdChannel(
    @SerialName("ChannelID") val channelID: String? = null,
    val descriptor: String? = null
)
