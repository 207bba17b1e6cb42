/*
 * Decodes a response in which the most_search_result array becomes movies; if the key is missing,
 * movies stays null.
 */
package com.jalvatec.kmp.search.common.data.model.mostsearch

import com.jalvatec.kmp.search.common.data.model.SearchDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MostSearchDTO(
    @SerialName("most_search_result")
    val movies: List<SearchDTO.Movie>? = null
)
