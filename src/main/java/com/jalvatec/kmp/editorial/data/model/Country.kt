/*
 * Serializable country record whose nullable ID is read from the JSON key ContentMetaID.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Country(
    @SerialName("ContentMetaID")
    val contentMetaID: String?,
    val title: String?
)
