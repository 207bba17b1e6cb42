/*
 * Holds one episode record decoded by kotlinx.serialization, mapping the JSON keys onto Kotlin
 * properties and nesting a program object.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any of these keys still decodes and
 * leaves that field null.
 */
@Serializable
data class EpisodeDTO(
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
)
