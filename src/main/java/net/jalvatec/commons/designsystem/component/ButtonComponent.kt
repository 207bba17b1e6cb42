/*
 * Draws a themed Material 3 button whose content row holds an optional leading icon, optional text
 * and optional trailing icon, each added only when its argument is non-null. Every size goes
 * through the private pX extension, so the corner radius, border width and padding follow the
 * Pixel Perfect scale once its config reports a positive smallest screen width, and use the raw
 * numbers as dp otherwise.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.TextStyles
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper as PixelPerfect

// Scales a design size through Pixel Perfect, falling back to the raw value when it is not set up.
private val Int.pX: Dp
    get() {
        val value = toFloat()
        // A smallest screen width of zero or below counts as not set up, and this check runs on
        // every access, so each pX use before setup logs again.
        if (PixelPerfect.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            return value.dp
        }
        return PixelPerfect.scale(value).dp
    }

@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    text: String? = null,
    borderColor: androidx.compose.ui.graphics.Color? = null,
    iconLeft: androidx.compose.ui.graphics.painter.Painter? = null,
    iconRight: androidx.compose.ui.graphics.painter.Painter? = null,
    backgroundColor: Color = ThemeColors.buttonBackground,
    textColor: Color = ThemeColors.buttonContent,
    textStyle: TextStyle = TextStyles.body,
    iconTint: Color = ThemeColors.buttonIcon,
) {
    // Content padding is zeroed so the Row below alone sets the spacing; a border is drawn only
    // when borderColor is given.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(2.pX),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        border = if (borderColor != null) BorderStroke(1.pX, borderColor) else null,
        contentPadding = PaddingValues(0.pX),
    ) {
        // A side that holds an icon drops from 16 to 8, and the icon adds its own 8 gap toward the
        // text, so a left icon reads 8, icon, 8, text.
        Row(
            modifier = Modifier.padding(
                start = if (iconLeft == null) 16.pX else 8.pX,
                end = if (iconRight == null) 16.pX else 8.pX,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description, the icons are not announced to accessibility
            // services.
            if (iconLeft != null) {
                Icon(
                    painter = iconLeft,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.padding(end = 8.pX),
                )
            }

            // If text is null and both icons are set, the icons sit 16 apart, since each keeps its
            // 8 gap.
            if (text != null) {
                Text(
                    text = text,
                    color = textColor,
                    style = textStyle,
                )
            }

            if (iconRight != null) {
                Icon(
                    painter = iconRight,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.padding(start = 8.pX),
                )
            }
        }
    }
}
