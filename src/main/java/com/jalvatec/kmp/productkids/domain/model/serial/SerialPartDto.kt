/*
 * Models one serial part (with season and episode numbers, titles, media and a nested previous
 * part) as decoded from JSON by kotlinx.serialization, mapping snake_case keys to Kotlin
 * properties.
 */
package com.jalvatec.kmp.productkids.domain.model.serial

import com.jalvatec.kmp.productcommon.data.model.content.MediaDto
import com.jalvatec.kmp.productcommon.data.model.content.SimpleSerialPartDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so a missing key takes its default and decoding
 * does not fail, while an explicit JSON null stays null. Defaults are empty strings, zeros, false
 * or a new MediaDto, but contentStatus, searchDescriptors, specialTitle and previous default to
 * null.
 */
@Serializable
data class SerialPartDto(
    @SerialName("alias") val alias: String? = "",
    @SerialName("content_id") val contentId: String? = "",
    @SerialName("content_token") val contentToken: String? = "",
    @SerialName("content_status") val contentStatus: String? = null,
    @SerialName("content_type") val contentType: String? = "",
    @SerialName("duration") val duration: Int? = 0,
    @SerialName("english_title") val englishTitle: String? = "",
    @SerialName("episode") val episodeNumber: Int? = 0,
    @SerialName("has_subtitle") val hasSubtitle: Boolean? = false,
    @SerialName("is_last_part_of_serial") val isLastPartOfSerial: Boolean? = false,
    @SerialName("media") val media: MediaDto? = MediaDto(),
    @SerialName("nid") val nid: Int? = 0,
    @SerialName("persian_title") val persianTitle: String? = "",
    @SerialName("search_descriptors") val searchDescriptors: String? = null,
    @SerialName("season") val seasonNumber: Int? = 0,
    @SerialName("special_title") val specialTitle: String? = null,
    @SerialName("story") val story: String? = "",
    @SerialName("previous")
    val previous: SimpleSerialPartDto? = null
)
