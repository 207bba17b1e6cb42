/*
 * Renders one tappable collection thumbnail: an image loaded from a URL and cropped into a rounded
 * box with a fixed aspect ratio over a themed background. A pointerInput gesture loop and
 * clickable sit on the same modifier chain. The loop only flips a local isPressed flag, while
 * clickable delivers the tap. While isPressed is true, a rounded overlay is drawn over the
 * thumbnail. That overlay is the card's only press feedback, because clickable is given no
 * indication.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import com.google.android.gms.internal.measurement.p4_2
import co.cytadex.image.ImageLoader as ImageUrlResolver
import app.brush.LocalProductTheme as LocalDesignTokens

@Composable
fun CollectionCard(
    imageUrl: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val tokens = p4_2.collectionStyle(LocalDesignTokens.current)
    val cornerRadius = tokens.thumbnailCornerRadius
    // Remembered so that clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Local state written by the gesture loop below. Changing it recomposes the Box, which shows
    // or hides the pressed overlay.
    var isPressed by remember { mutableStateOf(false) }
    val finalModifier = modifier
        .pointerInput(onClick) {
            // Tracks the pressed state without consuming the events used by clickable
            awaitEachGesture {
                // requireUnconsumed = false lets the loop see a down even when another handler has
                // already consumed it, so the flag still turns on.
                awaitFirstDown(requireUnconsumed = false)
                isPressed = true
                // Returns on release and also on cancellation, such as when a scroll consumes the
                // pointer, so the flag is reset in both cases.
                waitForUpOrCancellation()
                isPressed = false
            }
        }
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        )

    Box(modifier = finalModifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.80597985f)
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(tokens.thumbnailBackgroundColor, RectangleShape)
            ) {
                // ContentScale.Crop scales the image to fill the card. The clip on the parent box crops
                // anything that spills past the rounded card.
                ImageUrlResolver(
                    url = imageUrl,
                    description = "",
                    modifier = Modifier.fillMaxSize(),
                    placeholderId = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Declared after the Column inside the Box, so it draws on top. matchParentSize fits it to
        // the card without changing the Box's measured size.
        if (isPressed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(tokens.pressedOverlayColor, RectangleShape)
            )
        }
    }
}
