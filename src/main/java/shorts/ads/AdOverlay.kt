/*
 * Draws the ad layer for shorts playback. ShortsAdOverlay wraps AdContent in a media-mode theme
 * and passes the callbacks and progress flow through. AdSkipButton and AdProgressBar each collect
 * the same StateFlow<ShortsPlaybackProgress>. The button takes its width, colour, label and
 * clickability from adCanSkip and fills in proportion to adSkipProgress. The bar draws in
 * proportion to adProgress.
 */
package shorts.ads

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.brush.ProductThemeHolder
import app.brush.ProvideProductTheme
import io.siahrokh.designsystem.Mode
import kotlinx.coroutines.flow.StateFlow
import net.jalvatec.R
import shorts.state.ShortsPlaybackProgress
import shorts.state.ShortsPlayerUiState

@Composable
fun ShortsAdOverlay(
    uiState: ShortsPlayerUiState?,
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    isPlaying: Boolean,
    onSkipAd: () -> Unit,
    onAdMoreClick: () -> Unit,
    onTogglePlayPause: () -> Unit,
) {
    // Only the mode switches to Media; the product is read from the enclosing theme local, so the
    // caller's product is kept.
    ProvideProductTheme(
        mode = Mode.Media,
        product = ProductThemeHolder.modeLocal.current.product
    ) {
        AdContent(
            isPlaying = isPlaying,
            uiState = uiState,
            onTogglePlayPause = onTogglePlayPause,
            playbackProgress = progressFlow,
            onSkipAdClick = onSkipAd,
            onAdMoreClick = onAdMoreClick,
        )
    }
}

@Composable
internal fun AdSkipButton(
    progressFlow: StateFlow<ShortsPlaybackProgress>,
    onSkipClick: () -> Unit,
) {
    val theme = ProductThemeHolder.themeLocal.current
    val typography = theme.typography
    val colorScheme = theme.colorPalette
    val spacing = theme.spacing
    val sizes = theme.sizes

    // Collection pauses while the lifecycle is below STARTED, which is the default minimum state.
    val playback by progressFlow.collectAsStateWithLifecycle()
    // Composition reads playback only inside these derived states and in drawBehind, so progress
    // ticks that don't change canSkip or skipSeconds cause only a redraw.
    val canSkip by remember { derivedStateOf { playback.adCanSkip } }
    val skipSeconds by remember { derivedStateOf { playback.adSkipSeconds } }
    val buttonWidth = if (canSkip) {
        sizes.large + spacing.small
    } else {
        sizes.medium + spacing.xSmall
    }
    // For example, with canSkip false and skipSeconds 3, the countdown string is formatted with 3.
    // With skipSeconds 0 or below and still not skippable, the plain ad title shows.
    val skipText = when {
        canSkip -> stringResource(R.string.shorts_skip_ad)
        skipSeconds > 0 -> stringResource(
            R.string.shorts_ad_countdown,
            skipSeconds
        )

        else -> stringResource(R.string.shorts_ad_title)
    }
    // Taps do nothing until canSkip is true. At that point the background also flips from muted to
    // inverted.
    Box(
        modifier = Modifier
            .width(buttonWidth)
            .height(sizes.xxxxxl)
            .clip(RoundedCornerShape(sizes.radiusFull))
            .background(
                color = if (canSkip) colorScheme.overlay.inverted else colorScheme.overlay.muted
            )
            .clickable(enabled = canSkip, onClick = onSkipClick),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawBehind {
                    // The fill starts at the top-left, so adSkipProgress 0.5 on a 120px-wide
                    // button fills 60px.
                    drawRect(
                        color = colorScheme.overlay.inverted,
                        size = size.copy(width = size.width * playback.adSkipProgress)
                    )
                }
        )
        Text(
            text = skipText,
            color = colorScheme.content.primary,
            maxLines = 1,
            style = typography.labelMediumLegacy.copy(textDirection = TextDirection.Rtl)
        )
    }
}

@Composable
internal fun AdProgressBar(
    progressFlow: StateFlow<ShortsPlaybackProgress>,
) {
    val theme = ProductThemeHolder.themeLocal.current
    val colorScheme = theme.colorPalette
    val spacing = theme.spacing

    val playback by progressFlow.collectAsStateWithLifecycle()
    // This is held as a State rather than delegated, so the semantics block reads .value. The
    // drawing below reads playback directly.
    val adProgress = remember { derivedStateOf { playback.adProgress } }
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = spacing.medium)
            .height(spacing.xSmall)
            .semantics {
                // Reports the progress to accessibility within a declared range of 0f..1f.
                progressBarRangeInfo = ProgressBarRangeInfo(adProgress.value, 0f..1f)
            }
    ) {
        // For example, adProgress 0.25 on a 400px-wide bar draws a 100px rect.
        drawRect(
            color = colorScheme.content.primary,
            size = size.copy(width = size.width * playback.adProgress)
        )
    }
}
