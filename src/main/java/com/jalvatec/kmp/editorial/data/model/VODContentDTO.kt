/*
 * Holds one video-on-demand content record as decoded by kotlinx.serialization, mapping snake_case
 * JSON keys to camelCase properties through @SerialName. Properties without @SerialName, such as
 * nid or story, use their own names as keys. Nested media and country entries decode through
 * MediaDTO and Country.
 */
package com.jalvatec.kmp.editorial.data.model

import com.jalvatec.kmp.editorial.data.model.enums.ContentStatusDTO
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property but contentStatus defaults to null, so those keys may be absent. With default
 * Json settings a payload lacking "content_status" fails to decode, though an explicit null is
 * accepted. Code that builds this class must always pass contentStatus.
 */
@Serializable
data class VODContentDTO(
    @SerialName("ContentID")
    val contentID: String? = null,
    val nid: Int? = null,
    val alias: String? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
    val duration: Int? = null,
    val description: String? = null,
    @SerialName("content_type")
    val contentType: ContentType? = null,
    @SerialName("content_status")
    val contentStatus: ContentStatusDTO?,
    val story: String? = null,
    @SerialName("age_limit")
    val ageLimit: Int? = null,
    @SerialName("media")
    val media: MediaDTO? = null,
    @SerialName("imdb_rank")
    val imdbRank: Float? = null,
    @SerialName("dubbed_type")
    val dubbedType: String? = null,
    @SerialName("special_title")
    val specialTitle: String? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    @SerialName("gregorian_release")
    val gregorianRelease: String? = null,
    @SerialName("jalali_release")
    val jalaliRelease: String? = null,
    @SerialName("has_subtitle")
    val hasSubtitle: Boolean? = null,
    @SerialName("logo_type")
    val logoType: String? = null,
    val countries: List<Country>? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("view_count")
    val viewCount: Int? = null,
) {
}
