/*
 * Wraps an optional Hits value for movies, serializable through kotlinx.serialization.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Movies(
    val hits: Hits?
)
