/*
 * Models a search response for kotlinx.serialization: Hits holds an optional list of MovieHits,
 * each wrapping an optional MovieSource with one movie's fields. Callers reach a record through
 * hits, then _source.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hits has no default, so under default Json settings a response without the hits key fails to
 * decode instead of yielding null.
 */
@Serializable
data class Hits(
    val hits: List<MovieHits>?
) {

    @Serializable
    data class MovieHits(
        val _source: MovieSource?
    )

    @Serializable
    data class MovieSource(
        @SerialName("ContentID")
        val contentId: String? = null,
        val actor: String? = null,
        val age: Int? = null,
        val alias: String? = null,
        val body: String? = null,
        val category: List<Category>? = null,
        val collection: String? = null,
        val country: String? = null,
        val created: String? = null,
        val director: String? = null,
        val dooble: String? = null,
        val duration: Int? = null,
        @SerialName("enfatitle")
        val englishFarsiTitle: String? = null,
        @SerialName("entitle")
        val englishTitle: String? = null,
        val genre: String? = null,
        val id: String? = null,
        val imdb: String? = null,
        val language: String? = null,
        val miladi: Int? = null,
        @SerialName("modification_time")
        val modificationTime: String? = null,
        val nid: Int? = null,
        val poster: String? = null,
        @SerialName("poster_ofoghi_big")
        val posterHorizontalBig: String? = null,
        @SerialName("poster_ofoghi_color")
        val posterHorizontalColor: String? = null,
        @SerialName("poster_ofoghi_small")
        val posterHorizontalSmall: String? = null,
        val publish: Boolean? = null,
        val rate: String? = null,
        @SerialName("search_descriptors")
        val searchDescriptors: String? = null,
        val solar: Int? = null,
        val status: String? = null,
        val subtitle: Boolean? = null,
        val timestamp: String? = null,
        val title: String? = null,
        @SerialName("tw_status")
        val twStatus: String? = null,
        val type: ContentType? = null,
        @SerialName("vertical_poster")
        val verticalPoster: String? = null,
        val writer: String? = null
    )

}
