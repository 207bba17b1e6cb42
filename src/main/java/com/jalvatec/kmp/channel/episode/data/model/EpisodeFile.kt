/*
 * Serializable record of one downloadable episode file variant; the serialized key EpisodeFileID
 * maps to episodeFileId, and hasBeenDownloaded defaults to false.
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeFile(
    @SerialName("EpisodeFileID")
    val episodeFileId:String?,
    val size:Double?,
    val variant:String,
    val hasBeenDownloaded:Boolean=false,
    val title:String?
)
