/*
 * Describes one episode with its clips as decoded from JSON by kotlinx.serialization.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class EpisodeWithClipsDTO(
    @SerialName("episode_id")
    val episodeId: String? = null,
    val title: String? = null,
    @SerialName("title_en")
    val titleEn: String? = null,
    val image: String? = null,
    val clips: List<ClipDTO>? = null
)
