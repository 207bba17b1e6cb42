/*
 * Registers the watched-videos screen as the composable destination "watched_videos_route", which
 * shows WatchedVideosRoute wired to the caller's callbacks.
 */
package net.jalvatec.features.watchedvideos.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.myvideos.model.WatchedVideos as WatchedVideo
import net.jalvatec.features.watchedvideos.WatchedVideosRoute

fun NavGraphBuilder.watchedVideosScreen(
    onClickListener: (WatchedVideo, Int) -> Unit,
    onClickBack: (() -> Unit)?,
) {
    composable("watched_videos_route") {
        // A null onClickBack becomes a no-op, and item clicks pass through unchanged as the
        // aliased app.myvideos.model.WatchedVideos type.
        WatchedVideosRoute(
            onClickBack = { onClickBack?.invoke() },
            onClickItem = onClickListener
        )
    }
}
