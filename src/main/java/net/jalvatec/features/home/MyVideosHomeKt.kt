/*
 * Builds the "my videos" home tab in Compose. The collected login state decides whether a sign-in
 * prompt or the downloads screen is shown, and the downloads screen receives a menu of navigation
 * rows as its first composable argument. Navigation callbacks pass from MyVideosHomeScreen through
 * MyVideosContent and DownloadsSection down to each row's click handler, and no state is kept here
 * beyond the login flow. Every padding and icon size in this file goes through scaled, so all of
 * them follow DimensionsHelper once its screen config reports a width.
 */
@file:JvmName("MyVideosHomeKt")
package net.jalvatec.features.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import dimens.DimensionsHelper
import net.jalvatec.R
import net.jalvatec.commons.designsystem.component.ThemedDivider
import net.jalvatec.features.home.nologin.NoLoginFeature
import net.jalvatec.features.home.nologin.NoLoginLayout
import net.jalvatec.features.myvideos.download.DownloadsScreen
import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Lists the favorite, watched and submitted entries unconditionally, plus a followed entry gated
 * by a feature flag, then closes the list with a divider.
 */
@Composable
public fun MyVideosMenuSection(navigateToFavoriteVideos: () -> Unit, navigateToWatchedList: () -> Unit, navigateToUGCList: () -> Unit, navigateToFollowedVideos: () -> Unit, analytics: AnalyticsTracker, featureFlags: FeatureFlagProvider = koinInject()) {
    // The flag is read on each recomposition, so a changed provider value shows or hides the
    // followed row on the next recomposition rather than immediately.
    val isFollowedEnabled = featureFlags.getFeatureValue(FeatureFlagDefaults.nativeProgramFlag)
    Column(modifier = Modifier) {
        MyVideosMenuItem(title = stringResource(R.string.favorite_videos), iconRight = painterResource(R.drawable.ic_bookmarked_videos), iconContentDescription = stringResource(R.string.favorite_videos), onClick = { navigateToFavoriteVideos() })
        MyVideosMenuItem(title = stringResource(R.string.watched_videos), iconRight = painterResource(R.drawable.ic_watched_videos), iconContentDescription = stringResource(R.string.watched_videos), onClick = { navigateToWatchedList() })
        MyVideosMenuItem(title = stringResource(R.string.submitted_videos), iconRight = painterResource(R.drawable.ic_submitted_videos), iconContentDescription = stringResource(R.string.submitted_videos), onClick = { navigateToUGCList() })
        // When the flag is off, the followed row is not composed at all, and
        // navigateToFollowedVideos can never be invoked from this menu.
        if (isFollowedEnabled) {
            MyVideosMenuItem(title = stringResource(R.string.followed_videos), iconRight = painterResource(R.drawable.ic_plus_circle_line), iconContentDescription = stringResource(R.string.followed_videos), onClick = { navigateToFollowedVideos() })
        }
        // The bottom padding is half the top padding (16 against 8 before scaling), which
        // separates this menu from the content placed below it.
        ThemedDivider(Modifier.padding(top = scaled(16), bottom = scaled(8)))
    }
}
/**
 * Forwards each navigation callback unchanged and maps the video-click and storage actions onto
 * the matching WatchedVideosCallbacks methods.
 */
@Composable
public fun MyVideosContent(onWatchedClick: () -> Unit, onFavoriteClick: () -> Unit, onUgcClick: () -> Unit, onFollowedClick: () -> Unit, callbacks: WatchedVideosCallbacks, analytics: AnalyticsTracker) {
    // A tap on the storage action triggers callbacks.onRefresh, and a tapped video's navigation
    // model goes to callbacks.onVideoClick.
    DownloadsSection(navigateToWatchedList = onWatchedClick, navigateToFavoriteVideos = onFavoriteClick, navigateToUGCList = onUgcClick, navigateToFollowedVideos = onFollowedClick, onClickVideo = { callbacks.onVideoClick(it) }, onClickShowPhoneStorage = { callbacks.onRefresh() }, analytics = analytics)
}
@Composable
public fun MyVideosHomeScreen(model: MyVideosHomeViewModel = koinViewModel(), onClickItem: WatchedVideosCallbacks, navigateToWatchedVideos: () -> Unit, navigateToFavoriteVideos: () -> Unit, navigateToUGCList: () -> Unit, navigateToFollowedVideos: () -> Unit, openLoginBottomSheet: () -> Unit, analytics: AnalyticsTracker = koinInject()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started and
    // recomposes this screen whenever the login flag changes.
    val isLogin = model.loginState.collectAsStateWithLifecycle()
    // A logged-out user sees only the prompt, so none of the navigation callbacks except
    // openLoginBottomSheet can fire in that state.
    if (!isLogin.value) {
        val features = ArrayList<NoLoginFeature>()
        (0..20).forEach { _ ->
            features.add(NoLoginFeature(R.drawable.ic_bookmark_center, R.string.favorite_title, R.string.favorite_subtitle))
            features.add(NoLoginFeature(R.drawable.ic_download_center, R.string.download_title, R.string.download_subtitle))
            features.add(NoLoginFeature(R.drawable.ic_clock_center, R.string.recently_watched_title, R.string.recently_watched_subtitle))
        }
        // The login callback is handed to NoLoginLayout, which decides when to open the bottom
        // sheet.
        NoLoginLayout(features, openLoginBottomSheet)
    } else {
        MyVideosContent(onWatchedClick = navigateToWatchedVideos, onFavoriteClick = navigateToFavoriteVideos, onUgcClick = navigateToUGCList, onFollowedClick = navigateToFollowedVideos, callbacks = onClickItem, analytics = analytics)
    }
}
/**
 * Wraps DownloadsScreen and injects the menu section as its first composable argument.
 */
@Composable
public fun DownloadsSection(navigateToWatchedList: () -> Unit, navigateToFavoriteVideos: () -> Unit, navigateToUGCList: () -> Unit, navigateToFollowedVideos: () -> Unit, onClickVideo: (DownloadPlayerNavigationModel) -> Unit, onClickShowPhoneStorage: () -> Unit, analytics: AnalyticsTracker, modifier: Modifier = Modifier) {
    DownloadsScreen({
        // The arguments are positional, so their order must follow MyVideosMenuSection's parameter
        // order (favorite, watched, UGC, followed). Swapping two of them would send a row to the
        // wrong screen without any compile error.
        MyVideosMenuSection(navigateToFavoriteVideos, navigateToWatchedList, navigateToUGCList, navigateToFollowedVideos, analytics)
    }, onClickVideo = { onClickVideo(it) }, onClickShowPhoneStorage = { onClickShowPhoneStorage() })
}
/**
 * Draws one tappable row: a fixed arrow on the left, the title stretched across the middle, and
 * the caller's icon on the right.
 */
@Composable
public fun MyVideosMenuItem(title: String, iconRight: Painter, iconContentDescription: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Because padding comes before clickable in the chain, the touch area and ripple cover only
    // the inner content, not the 8 by 12 padded margin.
    Row(modifier = modifier.padding(horizontal = scaled(8), vertical = scaled(12)).clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        // The arrow is decorative, so it has no content description, and accessibility services
        // read only the title and the right icon.
        Icon(painter = painterResource(R.drawable.ic_arrow_left_gray), contentDescription = null, modifier = Modifier.size(scaled(24)), tint = ColorPalette.Mint)
        // A weight of 1 with fill makes the title take all the leftover width, which pushes the
        // right icon to the row's end edge even when titles are short.
        Text(text = title, color = ColorPalette.White, style = TypographyDefaults.bodyStyle, modifier = Modifier.padding(end = scaled(16)).weight(1.0f, fill = true))
        Icon(painter = iconRight, contentDescription = iconContentDescription, modifier = Modifier.padding(start = scaled(2)).size(scaled(24)), tint = ColorPalette.White)
    }
}

// Applies the app-wide dimension scaling when it is enabled.
private fun scaled(value: Int): Dp = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value.dp) else value.dp
