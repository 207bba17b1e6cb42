/*
 * Draws a Material 3 button whose content row shows an optional left icon, optional text and
 * optional right icon, in that order. Every size goes through pixelPerfect, which scales via
 * DimensionsHelper once its config holds a positive smallest width and otherwise uses the raw
 * number as dp. The side paddings and the icon gaps are set so that the space between content and
 * edge stays even.
 */
package net.jalvatec.commons.designsystem.component.button

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

// Scales a design size through Pixel Perfect; uses the raw value when it is not initialized.
private fun pixelPerfect(value: Float): Dp {
    // A smallest width of zero or less sends every call here, so 20f becomes exactly 20.dp and a
    // warning is logged each time.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value.dp
    }
    return DimensionsHelper.scale(value).dp
}

/**
 * Default arguments are evaluated on each call, so the default iconSize follows the scaling state
 * current at that moment.
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String? = null,
    borderColor: Color? = null,
    iconLeft: Painter? = null,
    iconRight: Painter? = null,
    backgroundColor: Color = ThemeColors.buttonBackground,
    textColor: Color = ThemeColors.buttonText,
    textStyle: TextStyle = AppTypography.button,
    iconTint: Color = ThemeColors.buttonIcon,
    iconSize: Dp = pixelPerfect(20f),
) {
    // Content padding is zero so the inner Row's padding alone sets the spacing; a border is drawn
    // only when borderColor is non-null.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(pixelPerfect(2f)),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = borderColor?.let { BorderStroke(pixelPerfect(1f), it) },
        contentPadding = PaddingValues(pixelPerfect(0f))
    ) {
        // Example: a left icon with no right icon gives start 8 and end 16 (before scaling), and
        // that icon's own 8 end padding keeps the text 8 away from it.
        val startPadding = if (iconLeft == null) pixelPerfect(16f) else pixelPerfect(8f)
        val endPadding = if (iconRight == null) pixelPerfect(16f) else pixelPerfect(8f)

        Row(
            modifier = Modifier.padding(start = startPadding, top = 0.dp, end = endPadding, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons have a null contentDescription, so any meaning must come from the text.
            iconLeft?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = pixelPerfect(8f))
                        .size(iconSize),
                    tint = iconTint
                )
            }

            // With null text the button shows only icons; with no icons either, only the 16 + 16
            // padding remains.
            text?.let {
                Text(
                    text = it,
                    style = textStyle,
                    color = textColor
                )
            }

            // This mirrors the left icon, with the 8 gap on its start side.
            iconRight?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = pixelPerfect(8f))
                        .size(iconSize),
                    tint = iconTint
                )
            }
        }
    }
}
