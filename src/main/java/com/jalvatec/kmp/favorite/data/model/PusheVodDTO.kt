/*
 * Holds one serialized item; every property maps to the JSON key of the same name, except
 * isForeign, which reads is_foreign.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only media has a default, so a missing media decodes as null.
 */
@Serializable
data class PusheVodDTO(
    val alias: String,
    val contentID: String,
    val dubbed: Boolean,
    val episode: Int,
    @SerialName("is_foreign")
    val isForeign: Boolean,
    val season: Int,
    val status: String,
    val subtitle: Boolean,
    val title: String,
    val uri: String,
    val duration: Int,
    val media : MediaDto? = null
)
