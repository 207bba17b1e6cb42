package model

import com.jalvatec.kmp.favorite.domain.model.FavoriteType

/**
 * One row of a favourite list: id is what the list removes by and opens (a VOD's content id, an
 * archive's episode id).
 */
data class FavoriteItem(
    val id: String,
    val title: String,
    val image: String?,
    val duration: String,
    val subtitle: String?,
    val type: FavoriteType
)
