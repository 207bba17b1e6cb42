/*
 * Registers the favorite-videos destination in a navigation graph under a fixed route and passes
 * the item-click and back callbacks unchanged to FavoriteVideosScreen.
 */
package net.jalvatec.features.favoritevideos.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import model.FavoriteItem as FavoriteVideo
import net.jalvatec.features.favoritevideos.FavoriteVideosScreen

/**
 * Must equal the literal route string that NavHost passes to navigate.
 */
internal const val FAVORITE_VIDEOS_ROUTE = "favorite_videos_route"

fun NavGraphBuilder.addFavoriteVideosScreen(
    onClickListener: (FavoriteVideo, Int) -> Unit,
    onClickBack: () -> Unit
) {
    composable(FAVORITE_VIDEOS_ROUTE) {
        FavoriteVideosScreen(
            onClickListener = onClickListener,
            onClickBack = onClickBack
        )
    }
}
