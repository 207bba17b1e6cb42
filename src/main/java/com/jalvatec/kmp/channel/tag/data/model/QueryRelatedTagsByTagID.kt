/*
 * Decodes one related-tag entry, mapping the "TagID" and snake-case count keys to Kotlin property
 * names.
 */
package com.jalvatec.kmp.channel.tag.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tagID has no default, so decoding fails if it is missing, while the counts and name fall
 * back to null.
 */
@Serializable
data class QueryRelatedTagsByTagID(
    @SerialName("TagID")
    val tagID: String,
    @SerialName("episode_count")
    val episodeCount: Long? = null,
    val name: String? = null,
    @SerialName("program_count")
    val programCount: Long? = null
)
