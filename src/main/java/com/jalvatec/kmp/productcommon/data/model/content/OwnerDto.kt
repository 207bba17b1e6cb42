/*
 * Decodes an owner record via kotlinx.serialization; absent keys fall back to defaults, which are
 * null, or false for enable.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OwnerDto(
    @SerialName("ContentMetaID")
    val contentMetaID: String? = null,
    val enable: Boolean? = false,
    val image: String? = null,
    val title: String? = null
)
