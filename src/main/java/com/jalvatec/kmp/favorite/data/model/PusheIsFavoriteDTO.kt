/*
 * Serializable holder for a nullable flag telling whether an item is a favorite.
 */
package com.jalvatec.kmp.favorite.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PusheIsFavoriteDTO(
    val isFavorite: Boolean?
)
