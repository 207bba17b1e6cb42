/*
 * Holds the serialized trend payload, with vod_trends read into movies and archive_trends into
 * programs, each defaulting to null when absent.
 */
package com.jalvatec.kmp.search.common.data.model.trend

import com.jalvatec.kmp.search.common.data.model.SearchDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrendDTO(
    @SerialName("vod_trends")
    val movies: List<SearchDTO.Movie>? = null, @SerialName("archive_trends")
    val programs: List<SearchDTO.Program>? = null,
)
