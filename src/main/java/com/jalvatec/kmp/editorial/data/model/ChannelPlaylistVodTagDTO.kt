/*
 * A tag of a channel playlist's VOD, with an optional id and title.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChannelPlaylistVodTagDTO(
    val id: String? = null,
    val title: String? = null,
)
