/*
 * Wraps a nullable list of PusheVodDTO items for decoding.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PusheVodListDTO(
    val list: List<PusheVodDTO>?
)
