/*
 * Serializable stream description that nests its Source entries and maps snake_case JSON keys onto
 * camelCase properties.
 */
package com.jalvatec.kmp.player_business.aparatchi.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing header or is_archive decodes as null or false; every other key must be present.
 */
@Serializable
data class Stream(
    val poster: String,
    val source: List<Source>,
    val header: String? = null,
    val title: String,
    val subtitle: List<String>,
    val thumbnail: String,
    @SerialName("tooltip_url")
    val tooltipUrl: String,
    @SerialName("is_archive")
    val isArchive: Boolean = false
)
