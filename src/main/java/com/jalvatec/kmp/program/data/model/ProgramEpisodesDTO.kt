package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One episode of a program's episode list or episode search; missing keys decode to null.
 */
@Serializable
data class ProgramEpisodesDTO(
    @SerialName("episode_id") val episodeId: String? = null,
    val title: String? = null,
    @SerialName("title_en") val titleEn: String? = null,
    val image: String? = null,
    val duration: Long? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
