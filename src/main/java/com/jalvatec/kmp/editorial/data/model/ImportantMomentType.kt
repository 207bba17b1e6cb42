/*
 * Holds a moment type's title and English title; either one left out of the JSON decodes as null.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImportantMomentType(
    val title: String? = null,
    @SerialName("english_title") val englishTitle: String? = null
)
