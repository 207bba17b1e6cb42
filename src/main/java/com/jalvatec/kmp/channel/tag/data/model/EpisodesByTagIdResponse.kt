/*
 * Holds the episodes and tag decoded from the JSON keys "episodes" and "tag"; both accept null
 * values.
 */
package com.jalvatec.kmp.channel.tag.data.model

import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpisodesByTagIdResponse(
    @SerialName("episodes") val episodes: List<EpisodeDTO>?,
    @SerialName("tag") val tag: TagDTO?
)
