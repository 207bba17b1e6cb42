/*
 * Serializable record for one archived episode: its image, optional duration, title, nested
 * program and an episode ID stored under the serial name EpisodeID.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PusheArchiveDTO(
    val image: String,
    val duration: Int?,
    val title: String,
    val program: PusheProgramDTO,
    @SerialName("EpisodeID")
    val episodeId: String
)
