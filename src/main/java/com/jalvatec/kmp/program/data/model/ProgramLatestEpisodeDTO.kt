package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An entry of a program's "episodes" list; missing keys decode to null.
 */
@Serializable
data class ProgramLatestEpisodeDTO(
    @SerialName("episode_id") val episodeId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
