/*
 * Serializable model carrying one episode id as a string, encoded under the key episode_id.
 */
package com.jalvatec.kmp.favorite.data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddSaligheEpisodeRequest(
    @SerialName("episode_id")
    val episodeId: String,
)
