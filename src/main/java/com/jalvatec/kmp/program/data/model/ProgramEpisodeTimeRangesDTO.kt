/*
 * Pairs a resolution string with a list of episode time ranges, which are read from the serialized
 * key time_ranges.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramEpisodeTimeRangesDTO(
    val resolution: String,
    @SerialName("time_ranges")
    val timeRanges: List<ProgramEpisodeTimeRangeDTO>,
)
