/*
 * Chooses between two presentations of the short-video player inside a full-size box. When
 * showOverlay is true, only AnimatedPlayerContent is composed, and it fades in and out with
 * controlsVisible. Otherwise an optional header with a buffer indicator and progress is drawn
 * under the Media theme. After it comes another ShortsPlayerContent variant, laid out left to
 * right. The two branches read different parameters, so which callbacks can fire depends on
 * showOverlay.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import io.siahrokh.designsystem.Mode
import kotlinx.coroutines.flow.Flow
import app.brush.ProductThemeHolder
import shortvideo.model.ShortVideo

/**
 * isMuted, isFullscreen, title, onTap, onShare and onLike are read only in the overlay branch.
 * showMediaBar, showBufferIndicator, progressValue, isAutoPlay, bufferedFraction,
 * onProgressChange, isLoop, subtitleText, onPrevious, onNextVideo, onShareClick and onReport are
 * read only in the other branch.
 */
@Composable
internal fun ShortsPlayerContent(
    showOverlay: Boolean,
    controlsVisible: Boolean,
    showMediaBar: Boolean,
    playerState: ShortVideo?,
    uiFlow: Flow<Boolean>,
    isPlaying: Boolean,
    isMuted: Boolean,
    isFullscreen: Boolean,
    title: String,
    showProgress: Boolean,
    showNext: Boolean,
    onClose: () -> Unit,
    contentSlot: @Composable () -> Unit,
    onSeek: (Float) -> Unit,
    onSelectorChange: (Int) -> Unit,
    onQualityChange: (Int) -> Unit,
    onTap: () -> Unit,
    onShare: () -> Unit,
    onLike: () -> Unit,
    onReplay: () -> Unit,
    onSpeedChange: (Float) -> Unit,
    showBufferIndicator: Boolean,
    progressValue: Float,
    isAutoPlay: Boolean,
    bufferedFraction: Float,
    onProgressChange: (Float) -> Unit,
    isLoop: Boolean,
    subtitleText: String,
    onPrevious: () -> Unit,
    onNextVideo: () -> Unit,
    onShareClick: () -> Unit,
    onReport: () -> Unit,
) {
    // The theme is read here, outside the Media-mode provider below. ShortsHeaderContainer
    // therefore receives this outer theme object as its argument, even though it is composed
    // inside that provider.
    val theme = ProductThemeHolder.themeLocal.current
    // With TopStart alignment, every child starts at the top-left corner. Children declared later
    // draw on top of earlier ones.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // controlsVisible has effect only when showOverlay is true. With showOverlay false,
        // nothing fades, and the else branch appears or disappears at once.
        if (showOverlay) {
            // AnimatedVisibility keeps the content composed while fadeOut runs, and removes it
            // only when the animation ends.
            AnimatedVisibility(visible = controlsVisible, enter = fadeIn(), exit = fadeOut()) {
                AnimatedPlayerContent(
                    playerState = playerState,
                    uiFlow = uiFlow,
                    isPlaying = isPlaying,
                    isMuted = isMuted,
                    isFullscreen = isFullscreen,
                    title = title,
                    showProgress = showProgress,
                    showNext = showNext,
                    onClose = onClose,
                    contentSlot = contentSlot,
                    onSeek = onSeek,
                    onSelectorChange = onSelectorChange,
                    onQualityChange = onQualityChange,
                    onTap = onTap,
                    onShare = onShare,
                    onLike = onLike,
                    onReplay = onReplay,
                    onSpeedChange = onSpeedChange,
                )
            }
        } else {
            // The header is declared before the transport content. When both are present, the
            // header is drawn beneath it.
            if (showMediaBar) {
                ProductThemeHolder.ProvideProductTheme(Mode.Media, ProductThemeHolder.themeConfigLocal.current.appearance) {
                    ShortsHeaderContainer(
                        showBufferIndicator = showBufferIndicator,
                        progressValue = progressValue,
                        theme = theme,
                        onClose = onClose,
                    )
                }
            }
            // Transport controls keep a fixed Ltr layout even when the rest of the screen
            // is laid out right-to-left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // The named arguments here belong to the ShortsPlayerContent overload that takes
                // winnerCandidate and mediaSurfaceSlot, not to this function. The Ltr provider
                // above applies to everything that overload composes.
                ShortsPlayerContent(
                    winnerCandidate = playerState,
                    showFullscreenButton = showProgress,
                    isLoading = showNext,
                    isPlaying = isPlaying,
                    isAutoPlay = isAutoPlay,
                    uiFlow = uiFlow,
                    bufferedFraction = bufferedFraction,
                    mediaSurfaceSlot = contentSlot,
                    onSelectorChange = onSeek,
                    onSeek = onSelectorChange,
                    onSpeedChange = onReplay,
                    onQualityChange = onQualityChange,
                    onProgressChange = onProgressChange,
                    isLoop = isLoop,
                    subtitleText = subtitleText,
                    onPrevFullscreenButtonClick = onPrevious,
                    onNextFullscreenButtonClick = onNextVideo,
                    onShareFullscreenButtonClick = onShareClick,
                    onClickAddSubtitle = onReport,
                    onLoopChange = onSpeedChange,
                )
            }
        }
    }
}
