/*
 * Carries one playlist tag decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent keys decode as null rather than failing; timestamps
 * stay unparsed strings.
 */
@Serializable
data class ChannelPlaylistInformativeTagDTO(
    @SerialName("id")
    val id: String? = null,

    @SerialName("design_type")
    val designType: String? = null,

    @SerialName("fa_title")
    val faTitle: String? = null,

    @SerialName("en_title")
    val enTitle: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null
)
