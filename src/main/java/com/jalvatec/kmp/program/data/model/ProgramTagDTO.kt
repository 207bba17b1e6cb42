/*
 * Holds a program tag decoded from JSON; the id is read from the key "TagID", and missing keys
 * decode to null.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramTagDTO(
    @SerialName("TagID")
    val tagId: String? = null,
    val name: String? = null,
)
