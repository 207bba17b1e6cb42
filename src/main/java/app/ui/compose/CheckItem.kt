/*
 * Draws a pill-shaped toggle switch: a track whose colour animates between Royal and Steel, and a
 * white circular thumb that slides between two offsets. A tap on the track only reports to
 * onCheckedChange, so the switch moves once the caller passes a new checked value.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import theme.ColorPalette

@Composable
fun CheckItem(checked: Boolean, onCheckedChange: () -> Unit) {
    val windowSize = DimensionsHelper.config
    // Every size goes through here. DimensionsHelper.scale is used only when smallestScreenWidthDp
    // is above zero, and otherwise the raw dp value is kept.
    fun scaled(dp: Float): Float {
        return if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(dp) else dp
    }

    val backgroundColor by animateColorAsState(targetValue = if (checked) ColorPalette.Royal else ColorPalette.Steel)
    // Horizontal offset of the thumb inside the track.
    val thumbOffset by animateDpAsState(targetValue = if (checked) scaled(20f).dp else scaled(0f).dp)

    Box(
        modifier = Modifier
            .width(scaled(40f).dp)
            .height(scaled(20f).dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor, RectangleShape)
            .clickable { onCheckedChange() }
            .padding(scaled(2f).dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The padding of 2 leaves 36 of the 40 track width, so when checked a thumb of 16 at
        // offset 20 ends exactly at the inner edge.
        Box(
            Modifier
                .offset(x = thumbOffset)
                .size(scaled(16f).dp)
                .clip(CircleShape)
                .background(ColorPalette.White, RectangleShape)
        )
    }
}
