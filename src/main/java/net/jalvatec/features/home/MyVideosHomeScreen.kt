/*
 * Builds the "my videos" home tab in Compose. A route picks between a signed-out screen and the
 * signed-in downloads list, based on a login state flow. The signed-in path gives DownloadsScreen
 * a header of three navigation rows, and click handlers travel down as lambdas. All spacing goes
 * through pixelPerfect, which scales design sizes through DimensionsHelper once its configuration
 * reports a positive smallest screen width.
 */
package net.jalvatec.features.home

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.cytadex.navigation.model.player.EncryptionPlayerNavigationModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.source.local.PreferencesFlow
import net.jalvatec.commons.designsystem.component.DividerComponent
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.home.nologin.MyVideoNoLoginScreen
import net.jalvatec.features.myvideos.download.DownloadsScreen
import net.jalvatec.features.watchedvideos.WatchedVideosClickListener
import dimens.DimensionsHelper
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

// Scales a design size with Pixel Perfect, keeping the raw value when it has not been initialized.
private fun pixelPerfect(value: Int): Dp {
    var size = value.toFloat()
    // A smallest width of zero or less counts as uninitialized. The size then stays in raw dp, so
    // pixelPerfect(16) yields 16.dp, and the warning is logged on every such call, including
    // recompositions.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        size = DimensionsHelper.scale(size)
    }
    return size.dp
}

/**
 * The rows come in a fixed order: favorites, continue watching, then user videos, followed by a
 * divider with 16 above and 8 below. Each click calls the navigation lambda first and then tracks
 * the row's event name.
 */
@Composable
fun MyVideoHomeHeader(
    navigateToFavoriteVideos: () -> Unit,
    navigateToWatchedList: () -> Unit,
    navigateToUGCList: () -> Unit,
    modifier: Modifier = Modifier,
    analytics: AnalyticsTracker,
) {
    Column(modifier) {
        RowItem(
            title = stringResource(R.string.favorit_videos),
            iconRight = painterResource(R.drawable.ic_chevron_left),
            iconContentDescription = stringResource(R.string.favorit_videos),
            onClick = {
                navigateToFavoriteVideos()
                analytics.trackEvent("bookmarked_videos")
            },
        )
        RowItem(
            title = stringResource(R.string.continue_watching),
            iconRight = painterResource(R.drawable.ic_history),
            iconContentDescription = stringResource(R.string.continue_watching),
            onClick = {
                navigateToWatchedList()
                analytics.trackEvent("continue_watching")
            },
        )
        RowItem(
            title = stringResource(R.string.my_videos),
            iconRight = painterResource(R.drawable.ic_video),
            iconContentDescription = stringResource(R.string.my_videos),
            onClick = {
                navigateToUGCList()
                analytics.trackEvent("sent_videos")
            },
        )
        DividerComponent(
            modifier = Modifier.padding(bottom = pixelPerfect(8), top = pixelPerfect(16)),
        )
    }
}

/**
 * The leading side always shows a back-arrow icon, the title fills the remaining width through
 * weight(1f), and the caller's icon sits at the end. onClick defaults to a no-op, so a row built
 * without it is still clickable but does nothing.
 */
@Composable
fun RowItem(
    title: String,
    iconRight: Painter,
    iconContentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickable in the chain, so the 8 by 12 margin lies outside the
    // clickable area and only the inner content responds to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(horizontal = pixelPerfect(8), vertical = pixelPerfect(12))
            .clickable { onClick() },
    ) {
        // The null content description keeps this icon out of accessibility, leaving the title and
        // trailing icon to describe the row.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier.size(pixelPerfect(24)),
            tint = ThemeColors.primaryIcon,
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(end = pixelPerfect(16))
                .weight(1f),
            style = AppTypography.titleStyle,
            color = ThemeColors.primaryText,
        )
        // Tinted with the text colour rather than the icon colour used on the leading icon.
        Icon(
            painter = iconRight,
            contentDescription = iconContentDescription,
            modifier = Modifier
                .padding(start = pixelPerfect(2))
                .size(pixelPerfect(24)),
            tint = ThemeColors.primaryText,
        )
    }
}

/**
 * By default the view model comes from koinViewModel and analytics from koinInject, so callers
 * only need to supply navigation and click callbacks.
 */
@Composable
fun MyVideosHomeRoute(
    model: MyVideosHomeViewModel = koinViewModel(),
    onClickItem: WatchedVideosClickListener,
    navigateToWatchedVideos: () -> Unit,
    navigateToFavoriteVideos: () -> Unit,
    navigateToUGCList: () -> Unit,
    openLoginBottomSheet: () -> Unit,
    analytics: AnalyticsTracker = koinInject<AnalyticsTracker>(),
) {
    // Starts from the view model's current isLoggedIn() value so the first frame already picks a
    // screen. It then follows the wrapped logged-in flow, collecting only while the lifecycle is
    // at least started.
    val isLoggedIn by PreferencesFlow(model.uiState.loggedInFlow(), 1)
        .collectAsStateWithLifecycle(initialValue = model.uiState.isLoggedIn())

    // Each change of login state swaps the whole screen, so the signed-in tree is not composed
    // while logged out.
    if (!isLoggedIn) {
        MyVideoNoLoginScreen(
            openLoginBottomSheet = openLoginBottomSheet,
        )
    } else {
        MyVideoLoggedInScreen(
            navigateToWatchedVideos = navigateToWatchedVideos,
            navigateToFavoriteVideos = navigateToFavoriteVideos,
            navigateToUGCList = navigateToUGCList,
            onClickItem = onClickItem,
            analytics = analytics,
        )
    }
}

/**
 * Adapts the click listener into the two lambdas the home screen expects: a video click forwards
 * the navigation model, and the phone-storage action calls onWatchedVideosMore.
 */
@Composable
private fun MyVideoLoggedInScreen(
    navigateToWatchedVideos: () -> Unit,
    navigateToFavoriteVideos: () -> Unit,
    navigateToUGCList: () -> Unit,
    onClickItem: WatchedVideosClickListener,
    analytics: AnalyticsTracker,
) {
    MyVideosHomeScreen(
        navigateToWatchedList = navigateToWatchedVideos,
        navigateToFavoriteVideos = navigateToFavoriteVideos,
        navigateToUGCList = navigateToUGCList,
        onVideoClicked = {
            onClickItem.onVideoClick(it)
        },
        onShowPhoneStorageClicked = {
            onClickItem.onWatchedVideosMore()
        },
        analytics = analytics,
    )
}

@Composable
fun MyVideosHomeScreen(
    navigateToWatchedList: () -> Unit,
    navigateToFavoriteVideos: () -> Unit,
    navigateToUGCList: () -> Unit,
    onVideoClicked: (EncryptionPlayerNavigationModel) -> Unit,
    onShowPhoneStorageClicked: () -> Unit,
    analytics: AnalyticsTracker,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the header inside DownloadsScreen, not to
    // DownloadsScreen itself, and both listeners are wrapped in new lambdas that only forward.
    DownloadsScreen(
        headerComposable = { MyVideoHomeHeader(navigateToFavoriteVideos ,navigateToWatchedList, navigateToUGCList,modifier, analytics = analytics) },
        onVideoClickedListener = {onVideoClicked(it)},
        onShowPhoneStorageClicked = {onShowPhoneStorageClicked()},
    )
}
