/*
 * Wraps an optional EpisodeHits value that kotlinx.serialization can encode and decode.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Episode(
    val hits: EpisodeHits?
)
