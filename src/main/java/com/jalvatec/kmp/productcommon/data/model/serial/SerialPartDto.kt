/*
 * Describes one part of a serial, such as an episode, as decoded with kotlinx.serialization:
 * @SerialName maps snake_case JSON keys to camelCase properties, and next and previous hold
 * SimpleSerialPartDto values rather than full parts, so neighbouring parts do not nest
 * recursively.
 */
package com.jalvatec.kmp.productcommon.data.model.serial

import com.jalvatec.kmp.productcommon.data.model.content.MediaDto
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto
import com.jalvatec.kmp.productcommon.data.model.content.TitrajeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON key that is missing decodes to null, except has_subtitle
 * and is_last_part_of_serial, which default to false. An explicit JSON null still gives null for
 * those two, because their type is Boolean?.
 */
@Serializable
data class SerialPartDto(
    val alias: String? = null,
    @SerialName("content_id") val contentId: String? = null,
    @SerialName("content_status") val contentStatus: String? = null,
    @SerialName("content_type") val contentType: String? = null,
    val duration: Int? = null,
    @SerialName("english_title") val englishTitle: String? = null,
    val episode: Int? = null,
    @SerialName("has_subtitle") val hasSubtitle: Boolean? = false,
    @SerialName("is_last_part_of_serial") val isLastPartOfSerial: Boolean? = false,
    val media: MediaDto? = null,
    val nid: Int? = null,
    @SerialName("persian_title") val persianTitle: String? = null,
    @SerialName("search_descriptors") val searchDescriptors: String? = null,
    val season: Int? = null,
    @SerialName("special_title") val specialTitle: String? = null,
    val story: String? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    val next: SimpleSerialPartDto? = null,
    val previous: SimpleSerialPartDto? = null,
    @SerialName("content_token") val contentToken: String? = null,
    val titraje: TitrajeDto? = null
)
