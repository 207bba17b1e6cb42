/*
 * Carries the decoded JSON fields of one serial part, nesting MetaMediaDto for its posters.
 */
package com.jalvatec.kmp.productcommon.data.model.meta

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so payloads missing any key still decode.
 */
@Serializable
data class SerialPartDto(
    val alias: String? = null,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    val media: MetaMediaDto? = null,
    val nid: Int? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
)
