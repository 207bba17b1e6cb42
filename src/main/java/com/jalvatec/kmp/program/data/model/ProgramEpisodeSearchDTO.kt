/*
 * Holds episode search results and their total_count from JSON; missing keys yield an empty list
 * and zero.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramEpisodeSearchDTO(
    val episodes: List<ProgramEpisodesDTO> = emptyList(),
    @SerialName("total_count")
    val totalCount: Int = 0
)
