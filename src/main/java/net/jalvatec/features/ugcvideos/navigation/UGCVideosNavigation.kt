/*
 * Adds the UGC videos screen to a navigation graph and passes the back callback and the submit
 * listener through to its route composable.
 */
package net.jalvatec.features.ugcvideos.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.jalvatec.features.ugcvideos.TextSubmitListener as UgcVideosClickListener
import net.jalvatec.features.ugcvideos.UGCVideosRoute

fun NavGraphBuilder.addUgcVideosScreen(
    onClickListener: UgcVideosClickListener,
    onClickBack: () -> Unit,
) {
    // Only navigation to this exact route string opens the screen, so callers must use the same
    // literal.
    composable(route = "ugc_videos_home_route") {
        UGCVideosRoute(
            onClickBack = onClickBack,
            navigator = onClickListener,
        )
    }
}
