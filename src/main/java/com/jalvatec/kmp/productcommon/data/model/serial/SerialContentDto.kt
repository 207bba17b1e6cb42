/*
 * Holds one serial's content record as decoded by kotlinx.serialization, mapping each snake_case
 * key to a Kotlin property. Nested objects and lists are decoded into the content DTO types, the
 * Quality enum and SerialPartDto. The class has no logic of its own: it is a data class, so values
 * are compared field by field and changed copies come from copy. Every property is nullable and
 * has a default, so a payload that carries only some keys still decodes.
 */
package com.jalvatec.kmp.productcommon.data.model.serial

import com.jalvatec.kmp.productcommon.data.model.content.CastDto
import com.jalvatec.kmp.productcommon.data.model.content.CollectionDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.content.MediaDto
import com.jalvatec.kmp.productcommon.data.model.content.MetaDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.Quality
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key absent from the input takes its default: null for most fields, false for hasSubtitle,
 * haveAds and lastEpisodeOfSerials. A key present with an explicit null still gives null for those
 * three, because their type is nullable. So {"nid": 5} yields nid 5 with hasSubtitle false, while
 * {"has_subtitle": null} yields hasSubtitle null, and readers must treat null apart from false.
 * Each nested type here must itself be serializable for this class to compile.
 */
@Serializable
data class SerialContentDto(
    @SerialName("age_limit")
    val ageLimit: Int? = null,

    @SerialName("alias")
    val alias: String? = null,

    @SerialName("casts")
    val casts: List<CastDto>? = null,

    @SerialName("collections")
    val collections: List<CollectionDto>? = null,

    @SerialName("content_id")
    val contentId: String? = null,

    @SerialName("content_status")
    val contentStatus: String? = null,

    @SerialName("content_type")
    val contentType: String? = null,

    @SerialName("countries")
    val countries: List<ContentMetaDto>? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("dubbed_type")
    val dubbedType: String? = null,

    @SerialName("english_title")
    val englishTitle: String? = null,

    @SerialName("format")
    val format: List<ContentMetaDto>? = null,

    @SerialName("genres")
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

    @SerialName("languages")
    val languages: List<ContentMetaDto>? = null,

    @SerialName("last_episode")
    val lastEpisode: String? = null,

    @SerialName("last_episode_of_serials")
    val lastEpisodeOfSerials: Boolean? = false,

    @SerialName("media")
    val media: MediaDto? = null,

    @SerialName("meta")
    val meta: MetaDto? = null,

    @SerialName("meta_tags")
    val metaTags: List<ContentMetaDto>? = null,

    @SerialName("nid")
    val nid: Int? = null,

    @SerialName("persian_title")
    val persianTitle: String? = null,

    @SerialName("qualities")
    val qualities: List<Quality>? = null,

    @SerialName("search_descriptors")
    val searchDescriptors: String? = null,

    @SerialName("seasons")
    val seasons: List<Int>? = null,

    @SerialName("serial_parts")
    val serialParts: List<SerialPartDto>? = null,

    @SerialName("special_title")
    val specialTitle: String? = null,

    @SerialName("story")
    val story: String? = null
)
