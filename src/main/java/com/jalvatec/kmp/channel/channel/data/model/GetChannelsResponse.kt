/*
 * Wraps the channel list that is read from the JSON key queryChannel and may be null.
 */
package com.jalvatec.kmp.channel.channel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetChannelsResponse(
    @SerialName("queryChannel")
    val channels: List<ChannelDTO>?,
)
