package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One clip of an episode in a program's clips response; missing keys decode to null.
 */
@Serializable
data class ClipDTO(
    @SerialName("clip_id") val clipId: String? = null,
    val title: String? = null,
    @SerialName("title_en") val titleEn: String? = null,
    val image: String? = null,
    val duration: Long? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
