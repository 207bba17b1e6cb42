/*
 * Serializable record of one channel's episodes; the serialized key ChannelID maps to channelId,
 * and name defaults to null when the key is absent.
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelEpisodesByDateResponse(

    @SerialName("ChannelID")
    val channelId: String,
    val descriptor: String,
    val name: String?=null,

    val episodes:List<EpisodeDTO>?
)
