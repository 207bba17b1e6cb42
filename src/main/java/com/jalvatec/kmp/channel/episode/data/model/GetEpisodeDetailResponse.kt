/*
 * Serializable wrapper for the episode-detail response body.
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetEpisodeDetailResponse(
    @SerialName("queryEpisode")
    val episodeListContainer: List<EpisodeDTO>?
)
