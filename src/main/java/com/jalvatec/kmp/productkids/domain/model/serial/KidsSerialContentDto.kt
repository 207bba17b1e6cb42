/*
 * Holds one kids serial content record as decoded by kotlinx.serialization, with snake_case JSON
 * keys mapped to camelCase properties through @SerialName and unannotated properties matched by
 * their own names. Every property is nullable and has a default, so a payload that omits any key
 * still decodes and the absent field takes its default. Cast, collection, country, genre,
 * language, format, tag, media and meta data reuse shared content DTOs, while serialParts carries
 * SerialPartDto entries.
 */
package com.jalvatec.kmp.productkids.domain.model.serial

import com.jalvatec.kmp.productcommon.data.model.content.CastDto
import com.jalvatec.kmp.productcommon.data.model.content.CollectionDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.content.MediaDto
import com.jalvatec.kmp.productcommon.data.model.content.MetaDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three Boolean flags default to false while every other property defaults to null, so a
 * missing "has_subtitle" key yields false but an explicit "has_subtitle": null yields null;
 * callers cannot assume non-null flags.
 */
@Serializable
data class KidsSerialContentDto(
    @SerialName("age_limit")
    val ageLimit: Int? = null,
    val alias: String? = null,
    val casts: List<CastDto>? = null,
    val collections: List<CollectionDto>? = null,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_status")
    val contentStatus: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    val countries: List<ContentMetaDto>? = null,
    val description: String? = null,
    @SerialName("dubbed_type")
    val dubbedType: String? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    val format: List<ContentMetaDto>? = null,
    val genres: List<ContentMetaDto>? = null,
    @SerialName("gregorian_release")
    val gregorianRelease: Int? = null,
    @SerialName("has_subtitle")
    val hasSubtitle: Boolean? = false,
    @SerialName("have_ads")
    val haveAds: Boolean? = false,
    @SerialName("imdb_rank")
    val imdbRank: String? = null,
    @SerialName("imdb_tt")
    val imdbTt: String? = null,
    @SerialName("jalali_release")
    val jalaliRelease: Int? = null,
    val languages: List<ContentMetaDto>? = null,
    @SerialName("last_episode")
    val lastEpisode: String? = null,
    @SerialName("last_episode_of_serials")
    val lastEpisodeOfSerials: Boolean? = false,
    val media: MediaDto? = null,
    val meta: MetaDto? = null,
    @SerialName("meta_tags")
    val metaTags: List<ContentMetaDto>? = null,
    val nid: Int? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
    val qualities: List<String>? = null,
    @SerialName("search_descriptors")
    val searchDescriptors: String? = null,
    val seasons: List<Int>? = null,
    @SerialName("serial_parts")
    val serialParts: List<SerialPartDto>? = null,
    @SerialName("special_title")
    val specialTitle: String? = null,
    val story: String? = null
)
