/*
 * Serializable model carrying one episode token, encoded under the key episode_token rather than
 * the property name.
 */
package com.jalvatec.kmp.favorite.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPusheArchiveRequest(
    @SerialName("episode_token")
    val episodeToken: String,
)
