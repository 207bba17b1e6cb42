/*
 * Describes the JSON shape of one channel playlist's detail for kotlinx.serialization, mapping
 * snake_case keys to properties and nesting tag, component and schedule objects.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelPlaylistDetailDTO(
    @SerialName("channel_playlist_id")
    val channelPlaylistId: String? = null,
    val title: String? = null,
    @SerialName("logo_path")
    val logoPath: String? = null,
    @SerialName("vod_tags")
    val vodTags: List<ChannelPlaylistVodTagDTO>? = null,
    @SerialName("informative_tag")
    val informativeTag: ChannelPlaylistInformativeTagDTO? = null,
    @SerialName("playlist_component")
    val playlistComponent: PlaylistComponentDTO? = null,
    val schedules: List<ChannelPlaylistScheduleDTO>? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
)
