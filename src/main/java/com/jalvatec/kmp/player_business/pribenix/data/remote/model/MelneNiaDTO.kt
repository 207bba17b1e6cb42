/*
 * Serializable pair in which minute is text and duration is a Long, both nullable.
 */
package com.jalvatec.kmp.player_business.pribenix.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MelneNiaDTO(
    val minute: String?,
    val duration: Long?,
)
