/*
 * Serializable tag whose id maps to the "TagID" key; missing fields default to null.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagItem(
    @SerialName("TagID")
    val tagId: String? = null,
    val name: String? = null
)
