/*
 * Serializable model carrying one content token, encoded under the key content_token rather than
 * the property name.
 */
package com.jalvatec.kmp.favorite.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPusheVodRequest(
    @SerialName("content_token")
    val contentToken: String,
)
