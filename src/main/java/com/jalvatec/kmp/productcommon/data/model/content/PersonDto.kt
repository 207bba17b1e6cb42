/*
 * Decodes a person record via kotlinx.serialization, mapping snake_case JSON keys onto camelCase
 * properties and nesting a list of ProductContentDto; absent keys become null.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonDto(
    val biography: String? = null,
    @SerialName("birth_date")
    val birthDate: String? = null,
    @SerialName("birth_place")
    val birthPlace: String? = null,
    @SerialName("content_meta_id")
    val contentMetaId: String? = null,
    val contents: List<ProductContentDto>? = null,
    val image: String? = null,
    @SerialName("is_superstar")
    val isSuperstar: String? = null,
    val title: String? = null
)
