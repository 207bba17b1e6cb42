/*
 * Carries a content item's ID, content type and Persian title, read from JSON under the keys named
 * in SerialName.
 */
package com.jalvatec.kmp.productkids.domain.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any of these keys still decodes.
 */
@Serializable
data class SerialKidsPreNextDTO (
    @SerialName("ContentID")
    val contentID: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
)
