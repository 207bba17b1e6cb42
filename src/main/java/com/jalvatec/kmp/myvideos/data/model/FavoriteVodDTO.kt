/*
 * A kotlinx.serialization model for one favorite video entry, where SerialName maps the snake_case
 * JSON keys to camelCase properties.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six properties are non-null and have no defaults, so decoding fails if any of them is
 * missing or null; the remaining ones accept null.
 */
@Serializable
data class FavoriteVodDTO(
    val nid: Int,
    val alias: String,
    val title: String,
    val uri: String,
    @SerialName("horizontal_poster")
    val horizontalPoster: String,
    val duration: Int,
    val isForeign: Int?,
    val created: Int?,
    val changed: Int?,
    val status: Int?,
    @SerialName("imdb_id")
    val imdbId: Int?,
    val name: Int?,
    @SerialName("serial_type")
    val serialType: String?,
    @SerialName("serial_part_number")
    val serialPartNumber: Int?,
    @SerialName("serial_season_number")
    val serialSeasonNumber: Int?,
    @SerialName("product_status")
    val productStatus: Int?,
    val mother: String?,
)
