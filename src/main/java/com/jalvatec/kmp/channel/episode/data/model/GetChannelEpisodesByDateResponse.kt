/*
 * Serializable top-level wrapper holding a nullable list of per-channel episode records under
 * queryChannel.
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetChannelEpisodesByDateResponse(
    val queryChannel:List<ChannelEpisodesByDateResponse>?
)
