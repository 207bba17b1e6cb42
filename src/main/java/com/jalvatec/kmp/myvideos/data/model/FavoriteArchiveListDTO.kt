/*
 * Wraps the favorites for serialization. A JSON null list decodes as null rather than as an empty
 * list.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteArchiveListDTO(
    val list: List<FavoriteArchiveDTO>?
)
