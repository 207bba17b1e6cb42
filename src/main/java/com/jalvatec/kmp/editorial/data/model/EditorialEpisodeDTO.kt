/*
 * Holds one editorial episode decoded by kotlinx.serialization, mapping snake_case or capitalised
 * JSON keys onto camelCase properties and nesting a ProgramDTO and an ImportantMomentType.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes
 * instead of failing.
 */
@Serializable
data class EditorialEpisodeDTO(
    @SerialName("EpisodeID") val episodeId: String? = null,
    val image: String? = null,
    val title: String? = null,
    val duration: Int? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    val program: ProgramDTO? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("is_clip") val isClip: Boolean? = null,
    @SerialName("is_hot") val isHot: Boolean? = null,
    @SerialName("important_moment_label") val importantMomentLabel: String? = null,
    @SerialName("important_moment_type") val importantMomentType: ImportantMomentType? = null,
)
