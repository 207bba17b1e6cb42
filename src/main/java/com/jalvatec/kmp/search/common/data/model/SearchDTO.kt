/*
 * Models a search response decoded with kotlinx.serialization: the top level holds lists of movies
 * and programs, a query id and a References block that pairs each search kind with a Reference.
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * rather than failing, and @SerialName maps the JSON keys to Kotlin names.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key vod fills movies and program fills programs; either list stays null, not empty,
 * when its key is absent.
 */
@Serializable
data class SearchDTO(

    @SerialName("vod")
    val movies: List<Movie>? = null,

    @SerialName("program")
    val programs: List<Program>? = null,

    @SerialName("query_id")
    val queryId: String? = null,

    @SerialName("references")
    val references: References? = null
) {

    /**
     * The ContentID key is capitalized, unlike the other keys; both release years decode as
     * integers, while imdb_rank decodes as a string.
     */
    @Serializable
    data class Movie(
        @SerialName("ContentID") val contentId: String? = null,
        @SerialName("content_type") val contentType: String? = null,
        @SerialName("persian_title") val persianTitle: String? = null,
        @SerialName("english_title") val englishTitle: String? = null,
        @SerialName("main_big_poster") val mainBigPoster: String? = null,
        @SerialName("vertical_poster") val verticalPoster: String? = null,
        @SerialName("horizontal_big_poster") val horizontalBigPoster: String? = null,
        @SerialName("horizontal_small_poster") val horizontalSmallPoster: String? = null,
        @SerialName("age_limit") val age: Int? = null,
        @SerialName("imdb_rank") val imdb: String? = null,
        @SerialName("jalali_release") val jalaliRelease: Int? = null,
        @SerialName("gregorian_release") val gregorianRelease: Int? = null
    )

    @Serializable
    data class Program(
        @SerialName("ProgramID") val programId: String? = null,
        @SerialName("content_type") val contentType: String? = null,
        @SerialName("title") val title: String? = null,
        @SerialName("title_en") val englishTitle: String? = null,
        @SerialName("image") val image: String? = null,
        @SerialName("view_count") val viewCount: Long? = null,
        @SerialName("copyright") val copyright: Boolean? = null,
        @SerialName("created_at") val createdAt: String? = null
    )

    @Serializable
    data class Reference(
        @SerialName("ref") val ref: String? = null,
        @SerialName("provider") val provider: String? = null
    )

    /**
     * Each search kind has its own Reference slot, which is left null when the response omits that
     * kind.
     */
    @Serializable
    data class References(
        @SerialName("vod_search") val vodSearch: Reference? = null,
        @SerialName("program_search") val programSearch: Reference? = null,
        @SerialName("actor_search") val actorSearch: Reference? = null,
        @SerialName("episode_search") val episodeSearch: Reference? = null
    )
}
