/*
 * A serializable wrapper that holds an optional list of FavoriteVodDTO entries under the key list.
 */
package com.jalvatec.kmp.myvideos.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteVodListDTO(val list: List<FavoriteVodDTO>?)
