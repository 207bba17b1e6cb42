/*
 * Serializable record for one serial part, holding its content, media, episode and season data;
 * every field is nullable with a null default, so missing JSON keys decode to null.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class SimpleSerialPartDto(
    @SerialName("ContentID") val contentId: String? = null,
    val duration: Int? = null,
    val media: MediaDto? = null,
    @SerialName("content_type") val contentType: String? = null,
    val episode: Int? = null,
    @SerialName("persian_title") val persianTitle: String? = null,
    val season: Int? = null,
    @SerialName("view_count") val viewCount: Int? = null
)
