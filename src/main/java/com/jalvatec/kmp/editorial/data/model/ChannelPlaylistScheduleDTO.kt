/*
 * One schedule slot of a channel playlist as decoded from JSON, with its times kept as raw
 * strings.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an absent key decodes to null.
 */
@Serializable
data class ChannelPlaylistScheduleDTO(
    @SerialName("start_time")
    val startTime: String? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    @SerialName("source_absolute_url")
    val sourceAbsoluteUrl: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
)
