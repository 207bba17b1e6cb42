/*
 * Defines a lazy-list item slot that draws the favourites list header.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val favoriteItemLambda: @Composable LazyItemScope.() -> Unit = {
    FavoriteListHeader()
}
