/*
 * Holds one piece of kids content as decoded from JSON through kotlinx.serialization, combining
 * titles, descriptions, cast lists, genre and country metadata, media, stream, episode position
 * and view statistics in a single flat model. Most nested parts reuse DTO types from the shared
 * common content package rather than types of its own. The class has no behaviour beyond what a
 * data class and the serialization plugin generate. Code that reads it must therefore check every
 * property for null before use.
 */
package com.jalvatec.kmp.productkids.domain.model.content

import com.jalvatec.kmp.productcommon.data.model.content.CastDto
import com.jalvatec.kmp.productcommon.data.model.content.CollectionDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.content.ContentShowDTO
import com.jalvatec.kmp.productcommon.data.model.content.MediaDto
import com.jalvatec.kmp.productcommon.data.model.content.MetaDto
import com.jalvatec.kmp.productcommon.data.model.content.MotherSerialDto
import com.jalvatec.kmp.productcommon.data.model.content.OwnerDto
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto
import com.jalvatec.kmp.productcommon.data.model.content.StreamDto
import com.jalvatec.kmp.productcommon.data.model.content.TitrajeDto
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentStatus
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import com.jalvatec.kmp.productcommon.data.model.content.enum_.DubbedType
import com.jalvatec.kmp.productcommon.data.model.content.enum_.Quality
import com.jalvatec.kmp.productcommon.data.model.serial.SerialPartDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that leaves out any key still decodes; a
 * completely empty object yields an instance with all lists, strings and numbers null. The Boolean
 * flags default to false only when their key is absent, while an explicit JSON null still decodes
 * to null, so null and false are different states and a check such as isWatchable == true treats
 * both as not set. Properties without SerialName, such as nid or titraje, use their Kotlin name as
 * the JSON key. With a default Json instance, an enum string it does not recognise makes decoding
 * fail.
 */
@Serializable
data class KidsContent(
    val actors: List<CastDto>? = null,
    @SerialName("age_limit") val ageLimit: Int? = null,
    val alias: String? = null,
    val cameraman: List<CastDto>? = null,
    val collections: List<CollectionDto>? = null,
    val composer: List<CastDto>? = null,
    @SerialName("content_id") val contentId: String? = null,
    @SerialName("content_show") val contentShow: ContentShowDTO? = null,
    @SerialName("content_status") val contentStatus: ContentStatus? = null,
    @SerialName("content_token") val contentToken: String? = null,
    @SerialName("content_type") val contentType: ContentType? = null,
    val countries: List<ContentMetaDto>? = null,
    val description: String? = null,
    val director: List<CastDto>? = null,
    @SerialName("dubbed_type") val dubbedType: DubbedType? = null,
    val dubber: List<CastDto>? = null,
    val duration: Int? = null,
    val editor: List<CastDto>? = null,
    @SerialName("english_title") val englishTitle: String? = null,
    @SerialName("first_episode") val firstEpisode: List<SerialPartDto>? = null,
    val format: List<ContentMetaDto>? = null,
    val genres: List<ContentMetaDto>? = null,
    @SerialName("gregorian_release") val gregorianRelease: Int? = null,
    @SerialName("has_subtitle") val hasSubtitle: Boolean? = false,
    @SerialName("have_ads") val haveAds: Boolean? = false,
    val host: List<CastDto>? = null,
    @SerialName("imdb_rank") val imdbRank: Float? = null,
    @SerialName("imdb_tt") val imdbTt: String? = null,
    @SerialName("is_foreign") val isForeign: Boolean? = false,
    @SerialName("jalali_release") val jalaliRelease: Int? = null,
    val languages: List<ContentMetaDto>? = null,
    @SerialName("last_episode_of_serials") val lastEpisodeOfSerials: Boolean? = false,
    val media: MediaDto? = null,
    val meta: MetaDto? = null,
    @SerialName("meta_tags") val metaTags: List<ContentMetaDto>? = null,
    val narrator: List<CastDto>? = null,
    val nid: Int? = null,
    @SerialName("persian_title") val persianTitle: String? = null,
    val producer: List<CastDto>? = null,
    val qualities: List<Quality>? = null,
    @SerialName("search_descriptors") val searchDescriptors: String? = null,
    val seasons: List<Int>? = null,
    @SerialName("special_title") val specialTitle: String? = null,
    val story: String? = null,
    val titraje: TitrajeDto? = null,
    val writer: List<CastDto>? = null,
    val episode: Int? = null,
    val season: Int? = null,
    @SerialName("is_last_part_of_serial") val isLastPartOfSerial: Boolean? = false,
    @SerialName("is_watchable") val isWatchable: Boolean? = false,
    val owners: List<OwnerDto>? = null,
    val serial: MotherSerialDto? = null,
    val stream: StreamDto? = null,
    val previous: SimpleSerialPartDto? = null,
    val next: SimpleSerialPartDto? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("view_count") val viewCount: Int? = null,
)
