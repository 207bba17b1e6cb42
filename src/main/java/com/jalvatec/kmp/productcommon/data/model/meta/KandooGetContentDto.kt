/*
 * Holds one content record decoded with kotlinx.serialization, with its nested country entries,
 * media and serial parts decoded into their own DTO types.
 */
package com.jalvatec.kmp.productcommon.data.model.meta

import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KandooGetContentDto(
    val alias: String? = null,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_type")
    val contentType: ContentType? = null,
    val countries: List<ContentMetaDto>? = null,
    @SerialName("dubbed_type")
    val dubbedType: String? = null,
    val duration: Int? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    @SerialName("gregorian_release")
    val gregorianRelease: Int? = null,
    @SerialName("imdb_rank")
    val imdbRank: String? = null,
    @SerialName("imdb_tt")
    val imdbTt: String? = null,
    @SerialName("jalali_release")
    val jalaliRelease: Int? = null,
    val media: MetaMediaDto? = null,
    val nid: Int? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
    @SerialName("serial_parts")
    val serialParts: List<SerialPartDto>? = null
)
