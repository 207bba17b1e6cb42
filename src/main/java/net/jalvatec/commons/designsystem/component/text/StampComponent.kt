/*
 * Draws a small label: a row with a background and a border in the same shape, horizontal padding,
 * and optional icons before and after the text. Each size follows one rule: corner radius 1,
 * border 1, padding 4, icon gap 2 and icon size 12. Each is scaled by DimensionsHelper.scale when
 * its config's smallestScreenWidthDp is positive. Otherwise it is used as plain dp after a
 * "PIXEL-PERFECT" warning. A null borderColor still draws a border of that width, only in
 * transparent.
 */
package net.jalvatec.commons.designsystem.component.text

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

@Composable
fun Stamp(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = ThemeColors.stampText,
    backgroundColor: Color = ThemeColors.stampBackground,
    borderColor: Color? = ThemeColors.stampBorder,
    shape: Shape = run {
        // This default is evaluated only when the caller passes no shape, and then again on every
        // call.
        var cornerRadius = 1f
        if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        } else {
            cornerRadius = DimensionsHelper.scale(cornerRadius)
        }
        RoundedCornerShape(cornerRadius.dp)
    },
    style: TextStyle = AppTypography.caption,
    iconLeft: Painter? = null,
    iconRight: Painter? = null,
) {
    // With the helper uninitialized, one composition can log up to seven warnings. That is one for
    // the default shape, two here, and two for each icon.
    var borderWidth = 1f
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        borderWidth = DimensionsHelper.scale(borderWidth)
    }
    var horizontalPadding = 4f
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        horizontalPadding = DimensionsHelper.scale(horizontalPadding)
    }
    // Background and border come before padding, so both cover the padded area. The padding then
    // insets the icons and text inside the border.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(BorderStroke(borderWidth.dp, borderColor ?: Color.Transparent), shape)
            .padding(horizontal = horizontalPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Icons are tinted with ThemeColors.stampText, not textColor, so a custom textColor does
        // not recolor them. Padding is applied before size, so the 2-unit gap sits outside the
        // 12-unit icon box.
        iconLeft?.let {
            var iconPadding = 2f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                iconPadding = DimensionsHelper.scale(iconPadding)
            }
            var iconSize = 12f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                iconSize = DimensionsHelper.scale(iconSize)
            }
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(end = iconPadding.dp).size(iconSize.dp),
                tint = ThemeColors.stampText,
            )
        }

        // No maxLines is set, so long text can wrap onto several lines.
        Text(
            text = text,
            color = textColor,
            style = style,
        )

        // This mirrors the left icon, with the gap on the start side so it sits between the text
        // and the icon.
        iconRight?.let {
            var iconPadding = 2f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                iconPadding = DimensionsHelper.scale(iconPadding)
            }
            var iconSize = 12f
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                iconSize = DimensionsHelper.scale(iconSize)
            }
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(start = iconPadding.dp).size(iconSize.dp),
                tint = ThemeColors.stampText,
            )
        }

    }
}
