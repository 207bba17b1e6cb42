/*
 * Models one collection content entry for kotlinx.serialization, nesting a MediaDto for its media.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys to these properties; null defaults let absent keys decode
 * instead of failing.
 */
@Serializable
data class CollectionContentDto(
    val alias: String? = null,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_status")
    val contentStatus: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    val media: MediaDto? = null,
    val nid: Int? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
)
