/*
 * Holds one channel record decoded from JSON, mapping the "ChannelID" and snake_case keys onto
 * camelCase properties.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in the JSON, so image_name may be null but cannot be
 * left out.
 */
@Serializable
data class ChannelDTO(
    @SerialName("ChannelID")         val channelId:   String,
    val name:              String,
    val descriptor:        String,
    val description:          String? = null,
    @SerialName("name_english")      val nameEnglish: String? = null,
    @SerialName("image_name")        val imageName:   String?,
    @SerialName("has_archive")       val hasArchive: Boolean? = null,
    @SerialName("priority")       val priority: Int? = null
)
