/*
 * Draws a portrait video card: a clickable box holding a rounded, bordered thumbnail with a
 * cropped logo image and, when present, a one-line title, all sized and colored from a
 * VodPortraitStyle. VodPortrait reads the style from the current theme, layers a press tracker
 * under clickable, and passes its strings and the style down to VodPortraitDetails. One remembered
 * boolean is written by the gesture loop and read during composition, so a dimming overlay covers
 * the card only while a pointer is held down.
 */
@file:JvmName("VodPortraitKt")
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.animation.core.p_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import app.brush.ProductThemeHolder
import app.ui.logo.LogoImage
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
public fun VodPortrait(
    title: String,
    imageUrl: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Reading themeLocal.current ties the card's look to the theme provided above it in the
    // composition.
    val style = p_2.vodPortraitStyle(ProductThemeHolder.themeLocal.current)
    // Paired with indication = null below, so clickable draws no ripple and the pressed look comes
    // only from the overlay.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered so the flag survives recomposition; each write from the gesture coroutine makes
    // the overlay check below run again.
    val isPressed = remember { mutableStateOf(false) }
    // Tracks whether the card is currently held down.
    // Keyed on onClick, so a new onClick restarts the press detection.
    val pressedModifier = modifier.pointerInput(onClick) {
        // waitForUpOrCancellation returns on both release and cancellation, so the overlay always
        // clears after a drag-off.
        awaitEachGesture {
            // requireUnconsumed = false lets the press register even if another handler has
            // already consumed the down event.
            awaitFirstDown(requireUnconsumed = false)
            isPressed.value = true
            waitForUpOrCancellation()
            isPressed.value = false
        }
    }
    // The tracker above only observes and never consumes events, so clickable still receives the
    // same press and fires onClick on release.
    val clickModifier = pressedModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )

    Box(
        modifier = clickModifier,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            VodPortraitDetails(
                title = title,
                subtitle = imageUrl,
                style = style,
            )
        }
        // The overlay is clipped with the thumbnail's corner radius so the dimming does not spill
        // past the rounded corners.
        if (isPressed.value) {
            // Dims the card while it is pressed.
            Box(
                modifier = Modifier.matchParentSize()
                    .clip(RoundedCornerShape(style.thumbnailCornerRadius))
                    .background(style.pressedOverlayColor),
            )
        }
    }
}

@Composable
public fun VodPortraitDetails(
    title: String,
    subtitle: String,
    style: VodPortraitStyle,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by clip and border so the border follows exactly the corners the
    // background is clipped to.
    val shape = RoundedCornerShape(style.thumbnailCornerRadius)

    // Height comes from width: with the default ratio 0.6666667 and a 120dp-wide card, the
    // thumbnail is 180dp tall.
    Box(
        modifier = modifier
            .aspectRatio(style.thumbnailAspectRatio)
            .clip(shape)
            .background(style.thumbnailBackgroundColor)
            .border(style.thumbnailBorderWidth, style.thumbnailBorderColor, shape),
    ) {
        LogoImage(
            subtitle,
            title,
            Modifier.fillMaxSize(),
            null,
            androidx.compose.ui.layout.ContentScale.Crop,
        )
    }
    // An empty or whitespace-only title skips the Text entirely, so no top-padding gap is left
    // under the thumbnail.
    if (!title.isBlank()) {
        // Ellipsis with maxLines = 1 keeps the title block one line high no matter how long the
        // title is.
        Text(
            text = title,
            modifier = Modifier.padding(top = style.titleTopPadding),
            color = style.titleColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style.titleTypography,
        )
    }
}
