/*
 * Serializable pair of start and end values, both kept as unparsed strings.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgramEpisodeTimeRangeDTO(
    val start: String,
    val end: String,
)
