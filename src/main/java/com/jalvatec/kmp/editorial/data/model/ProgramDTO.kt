/*
 * Serializable program record for kotlinx.serialization; every property is nullable with a null
 * default, so a JSON object missing any key still decodes, and SerialName maps ProgramID and
 * snake_case keys.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramDTO(
    @SerialName("ProgramID")
    val programId: String? = null,
    val background: String? = null,
    val cover: String? = null,
    val id: Int? = null,
    val image: String? = null,
    @SerialName("view_count")
    val viewCount: Int? = null,
    @SerialName("is_singleton")
    val isSingleton: Boolean? = null,
    val title: String? = null,
    @SerialName("is_hot")
    val isHot: Boolean? = null,
)
