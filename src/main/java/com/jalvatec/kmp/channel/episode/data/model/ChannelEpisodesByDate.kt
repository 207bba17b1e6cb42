/*
 * kotlinx.serialization model for one channel's episodes, reading channelId from the JSON key
 * "ChannelID".
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name may be absent from JSON because it defaults to null; episodes is nullable but has no
 * default, so the key must be present.
 */
@Serializable
data class ChannelEpisodesByDate(
    @SerialName("ChannelID")
    val channelId: String,
    val descriptor: String,
    val name: String? = null,
    val episodes: List<EpisodeDTO>?,
)
