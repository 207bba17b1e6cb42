/*
 * Serializable program reference nested in each archived episode; its ID uses the serial name
 * ProgramID.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PusheProgramDTO(
    @SerialName("ProgramID")
    val programId: String,
    val title: String
)
