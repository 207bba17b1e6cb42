/*
 * Overlays player controls on the video content. The content draws first, then an optional mute
 * button in the top-end corner. While the content is not ready, a Media-themed logo strip is
 * added, and tapping it toggles play and pause. Children of the Box stack in declaration order, so
 * later ones draw on top.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.cytadex.shorts.presentation.player.MuteButton
import app.brush.LocalProductTheme as LocalDesignTokens
import designtheme.LocalThemeState
import designtheme.ProductTheme
import io.siahrokh.designsystem.Mode

// Height of the top bar; also offsets the mute button below it.
val BottomSpacing: Dp = 48.dp

@Composable
fun ControlsLayout(
    isContentReady: Boolean,
    isMuted: Boolean,
    onToggleMute: () -> Unit,
    isMuteVisible: Boolean,
    isPlaying: Boolean,
    onTogglePlayPause: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
        // For example, if the button is visible, ready and paused, it is hidden; if it is visible
        // and not ready, it shows whatever isPlaying is.
        if (isMuteVisible && (!isContentReady || isPlaying)) {
            val theme = LocalDesignTokens.current
            // Before the content is ready, the button is pushed down by BottomSpacing plus small
            // spacing to clear the 48dp logo row; afterwards only medium spacing is used.
            val verticalOffset = if (isContentReady) theme.spacing.medium else theme.spacing.small + BottomSpacing

            MuteButton(
                isMuted,
                onToggleMute,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = verticalOffset, end = theme.spacing.medium),
            )
        }
        if (!isContentReady) {
            MediaContainer(onClick = onTogglePlayPause)
        }
    }
}

@Composable
fun MediaContainer(modifier: Modifier = Modifier, onClick: () -> Unit) {
    ProductTheme(Mode.Media, LocalThemeState.current.colors) {
        shortsLogoContent(LocalDesignTokens.current, onClick)()
    }
}
