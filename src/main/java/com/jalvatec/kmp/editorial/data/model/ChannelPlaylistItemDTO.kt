/*
 * Carries one channel playlist entry decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, not errors.
 */
@Serializable
data class ChannelPlaylistItemDTO(
    @SerialName("channel_playlist_id")
    val channelPlaylistId: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("logo_path")
    val logoPath: String? = null
)
