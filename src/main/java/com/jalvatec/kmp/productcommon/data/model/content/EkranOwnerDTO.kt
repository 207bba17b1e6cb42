/*
 * Serializable owner record that reads the JSON key content_meta_id into contentMetaId; missing
 * keys decode to null.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EkranOwnerDTO(
    @SerialName("content_meta_id")
    val contentMetaId: String? = null,
    val title: String? = null
)
