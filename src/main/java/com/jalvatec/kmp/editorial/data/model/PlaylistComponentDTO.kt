/*
 * Holds a decoded playlist component: an id, a title, a label, a list of playlist items and one
 * default item.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON decode without error, and SerialName
 * maps the snake_case keys.
 */
@Serializable
data class PlaylistComponentDTO(
    @SerialName("component_id")
    val componentId: String? = null,
    val title: String? = null,
    val label: String? = null,
    val playlists: List<ChannelPlaylistItemDTO>? = null,
    @SerialName("default_playlist")
    val defaultPlaylist: ChannelPlaylistItemDTO? = null
)
