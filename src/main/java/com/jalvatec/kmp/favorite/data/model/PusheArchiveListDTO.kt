/*
 * Serializable wrapper around the archived episode list, which may be null rather than empty.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PusheArchiveListDTO(
    val list: List<PusheArchiveDTO>?
)
