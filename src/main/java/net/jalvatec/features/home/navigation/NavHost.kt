/*
 * Builds the my-videos navigation graph, with home as the default start destination and buttons on
 * it that navigate to the watched, favorite and UGC screens. Every screen's back action pops the
 * shared controller's back stack, returning to the entry below it. Item-click callbacks come from
 * the caller and reach each screen unchanged.
 */
package net.jalvatec.features.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import la.FavoriteVideo
import net.jalvatec.features.favoritevideos.navigation.addFavoriteVideosScreen
import net.jalvatec.features.ugcvideos.UgcVideosClickListener
import net.jalvatec.features.ugcvideos.navigation.addUgcVideosScreen
import net.jalvatec.features.watchedvideos.WatchedVideosClickListener
import net.jalvatec.features.watchedvideos.navigation.addWatchedVideosScreen
import ra.WatchedVideo

const val MY_VIDEOS_HOME_ROUTE = "my_videos_home"

@Composable
fun NavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    startDestination: String = MY_VIDEOS_HOME_ROUTE,
    onClickWatchedVideos: (WatchedVideo, Int) -> Unit,
    onClickListener: WatchedVideosClickListener,
    onClickFavoriteVideos: (FavoriteVideo, Int) -> Unit,
    onClickUgc: UgcVideosClickListener? = null,
    openLoginBottomSheet: () -> Unit,
) {
    // This call resolves to the library NavHost, because it omits the callbacks that the enclosing
    // function requires.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // Routes are string literals with null NavOptions, so each tap uses default navigation
        // options; "favorite_videos_route" matches FAVORITE_VIDEOS_ROUTE.
        myVideosHomeScreen(
            onClickListener = onClickListener,
            onWatchedVideoClick = {
                navController.navigate("watched_videos_route", null)
            },
            onFavoriteVideosClick = {
                navController.navigate("favorite_videos_route", null)
            },
            navigateToUGCList = {
                navController.navigate("ugc_videos_home_route", null)
            },
            openLoginBottomSheet = openLoginBottomSheet
        )
        addWatchedVideosScreen(
            onClickListener = onClickWatchedVideos,
            onClickBack = navController::popBackStack,
        )
        addFavoriteVideosScreen(
            onClickListener = onClickFavoriteVideos,
            onClickBack = navController::popBackStack,
        )
        // onClickUgc is null here when the caller leaves it out.
        addUgcVideosScreen(
            onClickListener = onClickUgc,
            onClickBack = navController::popBackStack,
        )
    }
}
