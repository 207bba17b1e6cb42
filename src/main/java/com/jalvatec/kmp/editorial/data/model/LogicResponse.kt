/*
 * Decodes a JSON body whose "contents" array maps to a nullable VODContentDTO list.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogicResponse(
    @SerialName("contents")
    val logicList: List<VODContentDTO>?,
)
