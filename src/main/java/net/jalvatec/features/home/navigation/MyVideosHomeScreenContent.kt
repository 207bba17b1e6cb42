/*
 * Adds the my-videos home destination to a navigation graph; the graph's owner supplies every
 * navigation and login action as a callback, and MyVideosHomeRoute receives them unchanged.
 */
package net.jalvatec.features.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.jalvatec.features.home.MyVideosHomeRoute
import net.jalvatec.features.watchedvideos.WatchedVideosClickListener

fun NavGraphBuilder.myVideosHomeScreen(
    onClickListener: WatchedVideosClickListener,
    onWatchedVideoClick: () -> Unit,
    onFavoriteVideosClick: () -> Unit,
    navigateToUGCList: () -> Unit,
    openLoginBottomSheet: () -> Unit,
) {
    // MY_VIDEOS_HOME_ROUTE is declared in NavHost.kt in this package, where it is also the default
    // start destination.
    composable(MY_VIDEOS_HOME_ROUTE) {
        MyVideosHomeRoute(
            onClickListener = onClickListener,
            onWatchedVideoClick = onWatchedVideoClick,
            onFavoriteVideosClick = onFavoriteVideosClick,
            navigateToUGCList = navigateToUGCList,
            openLoginBottomSheet = openLoginBottomSheet,
        )
    }
}
