/*
 * Decodes a content id from content_meta_id and a title; either stays null when the JSON omits it.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentMetaDto(
    @SerialName("content_meta_id") val contentMetaId: String? = null,
    /**
     * Content title.
     */
    val title: String? = null
)
