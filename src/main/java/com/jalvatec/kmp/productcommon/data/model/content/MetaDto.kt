/*
 * Carries the page metadata for a content item, decoded from snake_case JSON keys.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing no_index becomes false, but an explicit JSON null stays null.
 */
@Serializable
data class MetaDto (
    @SerialName("no_index")
    val noIndex: Boolean? = false,

    @SerialName("page_description")
    val pageDescription: String? = null,

    @SerialName("page_title")
    val pageTitle: String? = null
)
