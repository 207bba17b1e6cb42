/*
 * Wraps an optional ProgramsHits value for programs, serializable with kotlinx.serialization.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Programs(
    val hits: ProgramsHits?
)
