/*
 * Draws a square image clipped to the theme's circle shape, optionally clickable, and darkens it
 * with an overlay while a pointer is held down. BannerCircle reads the current product theme,
 * builds a BannerCircleStyle from it, and passes that style down to BannerCircleItem, which
 * renders the image. The press state is set by a pointer loop that watches in the Initial pass,
 * while the actual click, ripple and indication come from clickable. With a null onClick neither
 * modifier is attached, so the overlay never appears.
 */
@file:JvmName("BannerCircleKt")
package net.jalvatec.commons.designsystem.newDs.components.banner.circle.item

import androidx.compose.foundation.background
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import app.ui.logo.LogoImage
import app.brush.ProductThemeHolder

@Composable
fun BannerCircle(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String,
    contentScale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
) {
    // The style is rebuilt from this theme value on every recomposition, so theme changes reach
    // the spacing, shapes and colours.
    val designSystem = ProductThemeHolder.themeLocal.current
    val style = BannerCircleStyle(
        cardGap = designSystem.spacing.gap,
        mediaShape = CircleShape,
        pressedOverlayColor = designSystem.colors.surface.overlay,
        pressedOverlayShape = RoundedCornerShape(designSystem.dimensions.radius),
        titleTextStyle = designSystem.typography.title,
        titleSelectedColor = designSystem.colors.adaptive.highUltra,
        titleUnselectedColor = designSystem.colors.adaptive.highExtra,
    )
    // Remembered across recompositions and written only by the gesture loop below; flipping it
    // recomposes the overlay in or out.
    var isPressedByUser: Boolean by remember { mutableStateOf(false) }
    val currentInteractionSource = remember { MutableInteractionSource() }
    // The clip comes first so the ripple and the overlay child are both cut to the rounded
    // corners.
    val interactiveModifier: Modifier =
        modifier
            .clip(style.pressedOverlayShape)
            .then(if (onClick != null) Modifier
                .pointerInput(onClick) {
                    // Tracks the press in the initial pass so the overlay shows without consuming the gesture
                    awaitEachGesture {
                        // The Initial pass sees the down before children and before clickable, and
                        // passing false accepts downs that were already consumed.
                        awaitFirstDown(false, PointerEventPass.Initial)
                        isPressedByUser = true
                        try {
                            // Returns on release or on cancellation, for example when another
                            // gesture consumes the pointer.
                            waitForUpOrCancellation(PointerEventPass.Initial)
                        } finally {
                            // Running in finally also clears the flag when the coroutine is
                            // cancelled by a key change, so the overlay cannot stay stuck on.
                            isPressedByUser = false
                        }
                    }
                }
                .clickable(
                    interactionSource = currentInteractionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                ) else Modifier)
    Box(
        modifier = interactiveModifier,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(style.cardGap),
        ) {
            BannerCircleItem(
                style = style,
                imageUrl = imageUrl,
                contentDescription = contentDescription,
                contentScale = contentScale,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The overlay fills the Box through matchParentSize. It uses a plain rectangle because the
        // parent clip already rounds its corners.
        if (isPressedByUser) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = style.pressedOverlayColor,
                        shape = RectangleShape,
                    )
            )
        }
    }
}
@Composable
fun BannerCircleItem(
    style: BannerCircleStyle,
    imageUrl: String,
    contentDescription: String,
    contentScale: ContentScale,
    modifier: Modifier,
) {
    // With fillMaxWidth from the caller, aspectRatio 1 makes the height equal the width, for
    // example 80dp by 80dp. Clipping that square with the circle shape gives a round image.
    LogoImage(
        imageUrl = imageUrl,
        description = contentDescription,
        modifier = modifier
            .aspectRatio(1.0f)
            .clip(style.mediaShape),
        contentScale = contentScale,
    )
}
