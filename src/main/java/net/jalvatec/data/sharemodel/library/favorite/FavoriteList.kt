/*
 * Wraps a nullable favorite list, so callers must handle null separately from empty.
 */
package net.jalvatec.data.sharemodel.library.favorite

import androidx.annotation.Keep

@Keep
data class FavoriteList(
    val list: List<Favorite>?
)
