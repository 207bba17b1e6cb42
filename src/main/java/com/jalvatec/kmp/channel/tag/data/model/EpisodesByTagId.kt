/*
 * Serializable pairing of a tag with its episodes; both are nullable but lack defaults, so both
 * keys are required.
 */
package com.jalvatec.kmp.channel.tag.data.model

import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import kotlinx.serialization.Serializable

@Serializable
data class EpisodesByTagId(
    val episodes: List<EpisodeDTO>?,
    val tag: TagDTO?,
)
