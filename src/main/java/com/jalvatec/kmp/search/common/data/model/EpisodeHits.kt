package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Episode hits of a search response, in the same hits/_source shape as Hits.
 */
@Serializable
data class EpisodeHits(
    val hits: List<EpisodeHit>?
) {

    @Serializable
    data class EpisodeHit(
        val _source: EpisodeSource?
    )

    @Serializable
    data class EpisodeSource(
        @SerialName("ContentID")
        val contentId: String? = null,
        val title: String? = null,
        val image: String? = null,
        val duration: Long? = null,
        @SerialName("view_count")
        val viewCount: Int? = null
    )
}
