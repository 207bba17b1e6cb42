/*
 * Describes one banner decoded with kotlinx.serialization, where @SerialName maps the snake_case
 * and ComponentID JSON keys onto camelCase properties. Every property is nullable and has a
 * default, so any missing key still decodes.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hiddenTags becomes an empty list only when its key is absent; an explicit JSON null stays null.
 */
@Serializable
data class ConductorBannerDTO(
    @SerialName("ComponentID") val componentId: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    @SerialName("event_context") val eventContext: String? = null,
    @SerialName("event_stage") val eventStage: String? = null,
    @SerialName("hidden_tags") val hiddenTags: List<TagDTO>? = emptyList(),
    val label: String? = null,
    val link: String? = null,
    @SerialName("live_banner_url") val liveBannerUrl: String? = null,
    @SerialName("pre_post_match_banner_url") val prePostMatchBannerUrl: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    val title: String? = null,
)
