/*
 * Draws a banner card: a bordered, cropped thumbnail above an optional one-line title and
 * subtitle, with an optional tap handler. BannerCard wraps BannerCardBody, which stacks
 * BannerThumbnailBox (hosting BannerThumbnail) and BannerCaption; sizes, shapes, colors and text
 * styles come from a BannerCardStyle obtained through MiscUtils.bannerItemFromTokens. Press
 * feedback comes from a remembered flag that a pointer-input loop flips; a translucent overlay is
 * drawn while it is set.
 */
@file:JvmName("BannerCardItem")
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.logo.LogoImage
import delta.MiscUtils

@Composable
internal fun BannerCard(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    imageUrl: String,
    subtitle: String,
    title: String,
    actionLabel: String
) {
    val style = MiscUtils.bannerItemFromTokens()
    val interactionSource = remember { MutableInteractionSource() }
    // Survives recomposition; only the gesture loop below writes it, so without onClick it stays
    // false and no overlay appears.
    val pressed = remember { mutableStateOf(false) }

    // The clickable is given indication null, so no default ripple is drawn and the pressed
    // overlay is the only press feedback.
    val clickModifier = if (onClick != null) {
        // Keyed on onClick, so the gesture loop restarts whenever a different lambda instance is
        // passed.
        Modifier
            .pointerInput(onClick) {
                // Keeps the pressed flag set while a pointer is down on the card
                awaitEachGesture {
                    // Passing false means the down is still seen even when another handler has
                    // already consumed it, so the flag is always raised.
                    awaitFirstDown(requireUnconsumed = false)
                    pressed.value = true
                    // Returns on release or on cancellation, so the flag is cleared in both cases
                    // and cannot stay stuck on.
                    waitForUpOrCancellation()
                    pressed.value = false
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    } else {
        Modifier
    }

    Box(modifier.then(clickModifier)) {
        BannerCardBody(imageUrl, subtitle, title, actionLabel)
        // Overlay drawn on top of the card while it is pressed
        if (pressed.value) {
            // matchParentSize takes the body's measured size without changing how the outer Box
            // measures.
            Box(
                Modifier
                    .matchParentSize()
                    .background(style.pressedOverlayColor, style.pressedOverlayShape)
            )
        }
    }
}

@Composable
internal fun BannerCardBody(
    imageUrl: String,
    subtitle: String,
    title: String,
    actionLabel: String
) {
    val style = MiscUtils.bannerItemFromTokens()
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.cardGap),
        horizontalAlignment = Alignment.Start
    ) {
        BannerThumbnailBox(style, imageUrl, actionLabel, Modifier.fillMaxWidth())
        // When both texts are empty the caption is skipped entirely, so no cardGap spacing is
        // added below the thumbnail.
        if (title.isNotEmpty() || subtitle.isNotEmpty()) {
            BannerCaption(style, title, subtitle, Modifier.fillMaxWidth())
        }
    }
}

@Composable
internal fun BannerThumbnailBox(
    style: BannerCardStyle,
    imageUrl: String,
    actionLabel: String,
    modifier: Modifier
) {
    // Height follows width via aspectRatio; with the default 1.7777778 a 320dp-wide card gets a
    // 180dp thumbnail. Clipping before the border keeps the image inside the same shape the border
    // outlines.
    Box(
        modifier
            .aspectRatio(style.aspectRatio)
            .clip(style.thumbnailShape)
            .border(BorderStroke(style.strokeWidth, style.borderColor), style.thumbnailShape),
        contentAlignment = Alignment.BottomStart
    ) {
        BannerThumbnail(imageUrl, actionLabel, Modifier.matchParentSize())
    }
}

@Composable
internal fun BannerThumbnail(
    imageUrl: String,
    actionLabel: String,
    modifier: Modifier
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // actionLabel serves as the image's description; with Crop the image fills the box and
        // excess is cut.
        LogoImage(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize(),
            description = actionLabel,
            imageResId = null,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
internal fun BannerCaption(
    style: BannerCardStyle,
    title: String,
    subtitle: String,
    modifier: Modifier
) {
    // This end padding sits outside the Column, so it stacks with each line's horizontal padding:
    // the text's right inset is captionEndPadding plus captionHorizontalPadding.
    val paddedModifier = modifier.padding(end = style.captionEndPadding)
    Column(
        paddedModifier,
        Arrangement.spacedBy(style.captionGap),
        Alignment.Start
    ) {
        // Each line is capped at one line and ellipsized, so long text never grows the card's
        // height.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = style.captionHorizontalPadding
                ),
                color = style.titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.titleTextStyle
            )
        }
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = style.captionHorizontalPadding
                ),
                color = style.subtitleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.subtitleTextStyle
            )
        }
    }
}
