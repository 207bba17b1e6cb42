package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Program hits of a search response, in the same hits/_source shape as Hits.
 */
@Serializable
data class ProgramsHits(
    val hits: List<ProgramHit>?
) {

    @Serializable
    data class ProgramHit(
        val _source: ProgramSource?
    )

    @Serializable
    data class ProgramSource(
        @SerialName("ContentID")
        val contentId: String? = null,
        val title: String? = null,
        val image: String? = null
    )
}
