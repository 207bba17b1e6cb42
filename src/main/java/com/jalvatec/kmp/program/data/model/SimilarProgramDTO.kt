/*
 * Serializable summary of a similar program, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any key may be missing; channel nests a ChannelDTO from this
 * package.
 */
@Serializable
data class SimilarProgramDTO(
    @SerialName("program_id") val programId: String? = null,
    val title: String? = null,
    @SerialName("title_en") val titleEn: String? = null,
    @SerialName("web_image_url") val webImageUrl: String? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    val channel: ChannelDTO? = null,
)
