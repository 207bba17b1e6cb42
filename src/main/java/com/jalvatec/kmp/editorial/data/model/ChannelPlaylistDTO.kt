/*
 * Holds one channel playlist record decoded with kotlinx.serialization, mapping the JSON keys onto
 * Kotlin properties.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any key still decodes. Title needs no
 * SerialName because its key matches the property name.
 */
@Serializable
data class ChannelPlaylistDTO (
    @SerialName("ChannelPlaylistID")
    val channelPlaylistID: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("follow_link")
    val followLink: String? = null,

    @SerialName("logo_path")
    val logoPath: String? = null,

    val title: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null
)
