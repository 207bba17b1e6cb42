/*
 * Describes one related item decoded from JSON, mapping the keys ContentID, imdb_rank and
 * persian_title onto camelCase properties.
 */
package com.jalvatec.kmp.productcommon.data.model.relateds

import com.jalvatec.kmp.productcommon.data.model.meta.MetaMediaDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode without error.
 */
@Serializable
data class NasehRelatedDto(
    @SerialName("ContentID")
    val contentID: String? = null,
    @SerialName("imdb_rank")
    val imdbRank: String? = null,
    val media: MetaMediaDto? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null
)
