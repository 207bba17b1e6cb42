/*
 * Draws a compact label as a row with an optional leading icon, the text and an optional trailing
 * icon, over a filled, bordered shape. Every size goes through pXdp. pXdp scales the number
 * through DimensionsHelper once the helper's configuration is set up. Until then it uses the raw
 * number as dp.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.TextStyles
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

@Composable
fun Stamp(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = ThemeColors.f0,
    backgroundColor: Color = ThemeColors.backgroundColor,
    borderColor: Color? = ThemeColors.c8,
    shape: Shape = RoundedCornerShape(1.pXdp()),
    style: TextStyle = TextStyles.label2,
    iconLeft: Painter? = null,
    iconRight: Painter? = null
) {
    // Background and border come before padding, so the fill and the 1-unit stroke span the whole
    // row and the 4-unit horizontal padding sits inside them. A null borderColor still draws a
    // transparent stroke, so the stamp keeps the same size with or without a visible border.
    Row(
        modifier = modifier.background(
            color = backgroundColor,
            shape = shape
        ).border(
            border = BorderStroke(1.pXdp(), borderColor ?: Color.Transparent),
            shape = shape,
        ).padding(horizontal = 4.pXdp()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons are tinted ThemeColors.f0 whatever textColor is. They have no content
        // description, so only the text is announced.
        iconLeft?.let { painter ->
            Icon(
                modifier = Modifier
                    .padding(end = 2.pXdp())
                    .size(12.pXdp()),
                painter = painter ,
                contentDescription = null,
                tint = ThemeColors.f0
            )
        }
        Text(
            text = text,
            modifier = Modifier,
            color = textColor,
            style = style
        )
        iconRight?.let { painter ->
            Icon(
                modifier = Modifier
                    .padding(start = 2.pXdp())
                    .size(12.pXdp()),
                painter = painter,
                contentDescription = null,
                tint = ThemeColors.f0
            )
        }
    }
}

// Scales a design size through Pixel Perfect; keeps the plain value when it is not initialized.
private fun Int.pXdp(): Dp {
    var size = toFloat()
    // A smallestScreenWidthDp of zero or less counts as uninitialized. In that case 4 stays 4.dp,
    // and each call logs the warning again.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        size = DimensionsHelper.scale(size)
    }
    return size.dp
}
