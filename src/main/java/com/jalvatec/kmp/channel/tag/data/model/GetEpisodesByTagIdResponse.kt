/*
 * Wraps the "getEpisodesByTagId" JSON key, whose object decodes into EpisodesByTagIdResponse or
 * null.
 */
package com.jalvatec.kmp.channel.tag.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetEpisodesByTagIdResponse(
    @SerialName("getEpisodesByTagId")
    val episodesByTagIdResponseContainer: EpisodesByTagIdResponse?
)
