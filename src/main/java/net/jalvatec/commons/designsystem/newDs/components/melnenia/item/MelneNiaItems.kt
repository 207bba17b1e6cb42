/*
 * Renders two themed media items, a tappable vertical card and an overlay info tile, taking every
 * color, shape, padding and text style from the token set read through
 * ProductThemeHolder.themeLocal. The vertical card wraps the caller's modifier with press tracking
 * and click handling only when onClick is given, draws the poster inside a Media-mode product
 * theme, and then draws the title and optional subtitle below it. While a press is in progress, an
 * overlay covers the whole card. The info tile layers a cropped image, an overlay brush, a
 * bottom-aligned title and a progress bar. Both clamp progress to 0..1 before using it.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader as RemoteImage
import io.siahrokh.designsystem.Mode
import app.brush.ProvideProductTheme
import app.brush.ProductThemeHolder
import styles.continueWatchItemFromTokens

@Composable
fun MelneNiaVerticalCard(
    imageRes: String,
    badge: String?,
    progress: Float,
    title: String,
    modifier: Modifier,
    subtitle: String?,
    onClick: (() -> Unit)?,
) {
    // Tokens are read from the composition local on each recomposition, and itemStyle derived from
    // them feeds every visual value below, so a theme change restyles the card without new
    // parameters.
    val designTokens = ProductThemeHolder.themeLocal.current
    val itemStyle = designTokens.continueWatchItemFromTokens()

    // The source is passed to clickable together with indication = null, so no default ripple is
    // drawn; isPressed is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // The gesture loop sets this and the overlay check at the end of the Box reads it, so each
    // change recomposes the card.
    var isPressed by remember { mutableStateOf(false) }

    // The isFinite check must come first because coerceIn returns NaN unchanged. For example, 1.4
    // becomes 1, -0.2 becomes 0, and NaN or infinity becomes 0.
    val safeProgress = if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f

    // When onClick is null the caller's modifier is used as is, with no click handling and no
    // pressed overlay.
    val clickableModifier = if (onClick != null) {
        // Keying pointerInput on onClick restarts the gesture loop whenever a different lambda
        // instance is passed.
        modifier
            .pointerInput(onClick) {
                // Tracks the press so the pressed overlay can be shown
                awaitEachGesture {
                    // Setting requireUnconsumed to false lets the press register even if another
                    // handler has already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    isPressed = true
                    // This returns on release and also on cancellation, so the overlay is cleared
                    // in both cases.
                    waitForUpOrCancellation()
                    isPressed = false
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    } else {
        modifier
    }

    // Product and tone are taken from the surrounding theme and provided again with Mode.Media for
    // the poster only; the caption column stays in the outer mode.
    val productTheme = ProductThemeHolder.currentProductTheme.current
    val product = productTheme.product
    val tone = productTheme.tone

    // The Box lets the pressed overlay stack on top of the Column, and matchParentSize makes it
    // cover both the poster and the captions.
    Box(modifier = clickableModifier) {
        Column {
             // Image Box
             ProvideProductTheme(Mode.Media, product, tone) {
                 // The poster is the restart lambda MelneNiaPosterContent (style, title, subtitle,
                 // progress, imageUrl), the badge its subtitle.
                 (MelneNiaPosterContent(itemStyle, title, badge, safeProgress, imageRes) as @Composable () -> Unit)()
             }

             // Title and subtitle
             Column(
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(start = itemStyle.captionLeftPadding, top = itemStyle.captionTopPadding)
             ) {
                 // The title always takes one line, right-aligned and ellipsized, whatever its
                 // length.
                 Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = itemStyle.contentColor,
                    textAlign = TextAlign.Right,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = itemStyle.titleTextStyle
                 )
                 // A null or empty subtitle skips this Text, and its captionGap top padding with
                 // it.
                 if (!subtitle.isNullOrEmpty()) {
                     Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = itemStyle.captionGap),
                        color = itemStyle.contentColor,
                        textAlign = TextAlign.Right,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = itemStyle.labelTextStyle
                     )
                 }
             }
        }

        if (isPressed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(itemStyle.pressedOverlayColor, itemStyle.pressedShape)
            )
        }
    }
}

/**
 * Draws an image tile with an overlay brush on top; the title and a progress bar are pushed to its
 * bottom edge, and the tile has no click handling.
 */
@Composable
fun MelneNiaInfoRow(
    imageUrl: String,
    title: String,
    progress: Float,
    subtitle: String,
    modifier: Modifier
) {
    val designTokens = ProductThemeHolder.themeLocal.current
    val itemStyle = designTokens.continueWatchItemFromTokens()

    // Clipping to thumbnailShape before the border keeps the image and overlay inside the rounded
    // corners the border traces.
    Box(
        modifier = modifier
            .clip(itemStyle.thumbnailShape)
            .border(0.5.dp, itemStyle.thumbnailBorderColor, itemStyle.thumbnailShape)
    ) {
        // The image fills and crops to the tile; clearAndSetSemantics removes it from
        // accessibility.
        RemoteImage(
            imageUrl,
            subtitle,
            Modifier
                .fillMaxSize()
                .clearAndSetSemantics { },
            null,
            ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(itemStyle.mediaOverlay)
                .padding(itemStyle.mediaOverlayPadding)
        ) {
            // This weighted empty Box takes all free height, which pushes the title and progress
            // bar to the bottom.
            Box(Modifier.weight(1f))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = itemStyle.contentColor,
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = itemStyle.labelTextStyle
            )
            // The progress bar always fills from left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemStyle.progressHeight)
                        .background(itemStyle.progressTrackColor, itemStyle.progressShape)
                ) {
                    // The fill width is the clamped fraction of the track, so 0.25 fills a quarter
                    // from the left, and NaN or infinity leaves it empty.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f)
                            .fillMaxHeight()
                            .background(itemStyle.progressColor, itemStyle.progressShape)
                    )
                }
            }
        }
    }
}
