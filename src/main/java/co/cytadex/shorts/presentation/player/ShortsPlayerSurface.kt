/*
 * Hosts a Media3 PlayerView inside Compose, taking it from a shared pool on first composition and
 * returning it when the composable leaves. PlayerViewUpdater reapplies the resize mode and player
 * attachment as inputs change. An active surface hands its view to the ad-attach callback. A
 * separate composable shows an item's poster image over the themed background.
 */
package co.cytadex.shorts.presentation.player

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import co.cytadex.player.playback.ExoManager
import coil.compose.AsyncImage
import app.brush.LocalProductTheme as LocalDesignTokens
import shortvideo.model.ShortVideo

@Composable
internal fun PlayerSurface(
    playerViewPool: PlayerViewPool,
    exoManager: ExoManager,
    onAttachAdView: (PlayerView) -> Unit,
    isActive: Boolean,
    isAd: Boolean,
    isFilled: Boolean,
    isLocked: Boolean,
    attachPlayer: Boolean,
    modifier: Modifier
) {
    // Reuse a pooled view when one is available, otherwise create a fresh one
    val playerView = remember {
        val pool = playerViewPool.playerViewPool.removeFirstOrNull()
            ?: PlayerView(playerViewPool.context, null).apply {
                // New views have no controller, fit video inside their bounds and use a black
                // shutter; pooled views come back with only their player cleared.
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                setShutterBackgroundColor(Color.BLACK)
            }
        pool
    }

    // Keyed on Unit, so the view goes back to the pool only when this composable leaves, not when
    // its parameters change.
    DisposableEffect(Unit) {
        PlayerViewRelease(playerViewPool, playerView)
    }

    // Reruns whenever isActive changes, but the callback fires only on becoming active.
    LaunchedEffect(isActive) {
        if (isActive) {
            onAttachAdView(playerView)
        }
    }

    val update = remember(isAd, isFilled, isLocked, attachPlayer, exoManager) {
        PlayerViewUpdater(isAd, isFilled, isLocked, attachPlayer, exoManager)
    }

    // The factory hands back the remembered view instead of building one, so the pooled instance
    // is the one attached.
    AndroidView(
        factory = {
            playerView
        },
        modifier = modifier,
        update = update,
    )
}

@Composable
internal fun ShortsItemThumbnail(
    item: ShortVideo
) {
    val theme = LocalDesignTokens.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colors.primary.background),
    ) {
        val posterUrl = item.posterUrl
        // Without a poster URL, only the themed background fills the box.
        if (posterUrl != null) {
            AsyncImage(
                model = posterUrl,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
