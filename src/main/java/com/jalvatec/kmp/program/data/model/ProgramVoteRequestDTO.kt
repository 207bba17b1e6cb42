/*
 * Serializable body holding a single content ID, written under the JSON key content_id.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramVoteRequestDTO(
    @SerialName("content_id") val contentId: String
)
