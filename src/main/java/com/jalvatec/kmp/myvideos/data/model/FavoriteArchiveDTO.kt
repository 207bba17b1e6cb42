/*
 * Holds one favorite entry decoded by kotlinx.serialization. The JSON key created_at maps to
 * createdAt, and duration may be null.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteArchiveDTO(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    val image: String,
    val duration: Int?,
    val title: String,
)
