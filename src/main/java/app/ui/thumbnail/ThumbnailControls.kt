/*
 * Builds episode tiles. ProgressImage draws an EpisodeImageItem with square corners inside a
 * bordered frame with rounded corners. It then overlays either a thin progress bar along the
 * bottom or, in selectable mode, a CheckboxRow at the top-right. The selectable flag picks one
 * overlay: checked only affects the checkbox and progress only affects the bar.
 */
package app.ui.thumbnail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ColorPalette

@Composable
fun CheckboxRow(
    checked: Boolean,
    modifier: Modifier,
) {
    // A checked box is filled white under a white checkbox, while an unchecked one shows the
    // charcoal fill through a transparent checkbox, so the fill and checkbox colours change
    // together.
    val backgroundColor = if (checked) {
        ColorPalette.White
    } else {
        ColorPalette.Charcoal
    }

    Box(
        modifier = modifier
            .size(40.dp)
            .padding(10.dp)
            .background(backgroundColor, shape = RectangleShape)
            .border(
                1.dp,
                ColorPalette.Charcoal,
                RoundedCornerShape(2.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // onCheckedChange is null, so the checkbox itself takes no input. The state comes only
        // from the checked parameter, and toggling must come from a click handler the caller
        // attaches, such as ProgressImage's onClick.
        Checkbox(
            checked = checked,
            colors = CheckboxDefaults.colors(
                checkedColor = ColorPalette.White,
                uncheckedColor = ColorPalette.Transparent,
                checkmarkColor = ColorPalette.Black,
            ),
            onCheckedChange = null,
        )
    }
}

/**
 * When onClick is given, the whole tile becomes clickable; when it is null, no click handling is
 * added.
 */
@Composable
fun ProgressImage(
    imageUrl: String,
    duration: String,
    width: Dp,
    modifier: Modifier = Modifier,
    progress: Float? = null,
    selectable: Boolean = false,
    checked: Boolean = false,
    painter: Painter? = null,
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier is applied first; the tile's own layout settings follow it.
    Box(
        modifier = modifier
            .width(width)
            .fillMaxHeight(1f)
            .clip(RoundedCornerShape(2.dp))
            .border(BorderStroke(1.dp, ColorPalette.Slate), RectangleShape)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image uses zero-radius corners because the outer box already clips the tile to a
            // 2dp rounded shape.
            EpisodeImageItem(
                imageRes = imageUrl,
                duration = duration,
                modifier = Modifier.fillMaxWidth(1f),
                shape = RoundedCornerShape(0.dp), // No rounded corners
                painter = painter,
            )
        }
        if (!selectable) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(1f)
                    .height(2.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(ColorPalette.Ash, RectangleShape),
            ) {
                // The filled width is progress clamped to 0..1, with null treated as 0. For
                // example, 0.25 fills a quarter of the track, 1.4 fills all of it and -0.2 leaves
                // it empty.
                Box(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .fillMaxWidth(progress?.coerceIn(0f, 1f) ?: 0f)
                        .background(ColorPalette.Sky, RectangleShape)
                        .clip(RoundedCornerShape(2.dp)),
                )
            }
        } else {
            // Aligned TopEnd, the checkbox sits over the image's top-right corner, away from the
            // duration label at the bottom-left.
            CheckboxRow(
                modifier = Modifier.align(Alignment.TopEnd),
                checked = checked,
            )
        }
    }
}
