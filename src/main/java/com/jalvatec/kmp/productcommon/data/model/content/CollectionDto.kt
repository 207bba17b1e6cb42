/*
 * Decodes a titled collection of content entries; each field is null when its JSON key is absent.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollectionDto(
    @SerialName("content_meta_id") val contentMetaId: String? = null,
    val contents: List<CollectionContentDto>? = null,
    val title: String? = null
)
