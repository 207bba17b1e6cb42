/*
 * Serializable record of one video's playback fields, for kotlinx.serialization.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so each key must be present when decoding; contentId reads
 * the key contentID.
 */
@Serializable
data class WatchedVideosDTO(
    val alias: String,
    @SerialName("contentID")
    val contentId: String,
    val duration: Int,
    val episode: Int,
    val minute: Int,
    val season: Int,
    val status: String,
    val title: String,
    val uri: String,
)
