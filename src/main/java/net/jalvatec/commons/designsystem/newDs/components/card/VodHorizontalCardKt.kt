/*
 * Draws a horizontal card with a 16:9 thumbnail on the left and a one-line title and optional
 * subtitle on the right, each taking half the row width. VodHorizontalCard reads the style once
 * from LocalVodHorizontalCardStyle and passes it down through VodHorizontalCardContent to
 * VodHorizontalCardThumbnail. When a click handler is given, it also attaches press tracking and
 * click handling. The press state is held per card and controls an overlay drawn over the content
 * while a finger is down.
 */
@file:JvmName("VodHorizontalCardKt")
package net.jalvatec.commons.designsystem.newDs.components.card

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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.logo.LogoImage

@Composable
internal fun VodHorizontalCard(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    imageUrl: String?,
    titleText: String,
    subtitleText: String?,
    contentDescription: String?,
) {
    val style = LocalVodHorizontalCardStyle.current
    // Shared with clickable. Because indication is null, clickable draws no ripple, and the
    // overlay below is the only pressed feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // True from the first down until release or cancellation of the current gesture.
    var isPressedByUser by remember { mutableStateOf(false) }

    // pointerInput is keyed on onClick, so passing a new lambda restarts the gesture loop.
    val interactionModifier =
        if (onClick != null) {
            // Observes presses in the initial pass so the overlay shows without consuming the click
            Modifier.pointerInput(onClick) {
                awaitEachGesture {
                    // With requireUnconsumed set to false, a down that another handler has already
                    // consumed still turns the overlay on.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    isPressedByUser = true

                    // The finally block clears the flag whether the wait returns an up, returns
                    // null for a cancelled gesture, or is cut short by coroutine cancellation, so
                    // the overlay cannot stay on.
                    try {
                        waitForUpOrCancellation(pass = PointerEventPass.Initial)
                    } finally {
                        isPressedByUser = false
                    }
                }
            }.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
        } else {
            // Without a handler the card is not clickable, and the flag is never set, so no
            // overlay ever appears.
            Modifier
        }

    // The interaction modifier is applied last, so the press and click area covers the whole
    // full-width box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(interactionModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        VodHorizontalCardContent(
            style = style,
            imageUrl = imageUrl,
            titleText = titleText,
            subtitleText = subtitleText,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxWidth(),
        )

        // The overlay is declared after the content, so it is drawn on top. matchParentSize fits
        // it to the content without changing the box's measured size.
        if (isPressedByUser) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = style.pressedOverlayColor,
                        shape = style.pressedOverlayShape,
                    ),
            )
        }
    }
}

@Composable
fun VodHorizontalCardContent(
    style: VodHorizontalCardStyle,
    imageUrl: String?,
    titleText: String,
    subtitleText: String?,
    contentDescription: String?,
    modifier: Modifier,
) {
    // Both children have weight 1f, so they split the width left after cardGap; a 320dp row with a
    // 16dp gap gives each side 152dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(style.cardGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        VodHorizontalCardThumbnail(
            style = style,
            imageUrl = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.weight(1f),
        )

        // spacedBy adds space only between children, so a card without a subtitle gets no extra
        // spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(style.subtitleTopPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = titleText,
                color = style.titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.titleTextStyle,
            )

            // A null or empty subtitle is skipped, leaving only the title in the column.
            if (!subtitleText.isNullOrEmpty()) {
                Text(
                    text = subtitleText,
                    color = style.subtitleColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style.subtitleTextStyle,
                )
            }
        }
    }
}

@Composable
fun VodHorizontalCardThumbnail(
    style: VodHorizontalCardStyle,
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier,
) {
    val border = BorderStroke(0.5.dp, style.borderColor)
    // The height comes from the weighted width; a thumbnail 152dp wide is 85.5dp tall. The box is
    // clipped before the border is drawn, so the image corners follow thumbnailShape.
    Box(
        modifier = modifier
            .aspectRatio(16f / 9f)
            .clip(style.thumbnailShape)
            .border(border, style.thumbnailShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null URL or description is passed as an empty string. Crop fills the 16:9 box and cuts
        // off any overflow.
        LogoImage(
            imageUrl = imageUrl.orEmpty(),
            description = contentDescription.orEmpty(),
            modifier = Modifier.fillMaxSize(),
            imageResId = null,
            contentScale = ContentScale.Crop,
        )
    }
}
