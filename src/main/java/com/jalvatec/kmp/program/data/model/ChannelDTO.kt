/*
 * Serializable channel record in which every field defaults to null; channelId is read from either
 * channel_id or ChannelID but is always written as channel_id.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ChannelDTO(
    @SerialName("channel_id") @JsonNames("ChannelID") val channelId: String? = null,
    val name: String? = null,
    @SerialName("name_english") val nameEnglish: String? = null,
    val descriptor: String? = null
)
