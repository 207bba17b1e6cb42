package app.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Draws a button whose content is an optional icon plus text, with an optional border. The button
 * is disabled whenever loading is true.
 */
@Composable
fun IconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    border: Color? = null,
    icon: Painter? = null,
    containerColor: Color,
    textColor: Color,
    textStyle: TextStyle = TypographyDefaults.defaultTypography.bodyStyle,
    iconTint: Color = ColorPalette.Black,
    iconSize: Float = 20f,
    loading: Boolean = false,
) {
    // Sizes are scaled only once a window width is known; a width of 0 keeps the raw values.
    val windowSize = DimensionsHelper.config
    fun scaled(value: Float) = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(value) else value
    val size = scaled(20f)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        shape = RoundedCornerShape(scaled(2f).dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        border = border?.let { BorderStroke(scaled(1f).dp, it) },
        contentPadding = PaddingValues(scaled(0f).dp),
    ) {
        // The content: a spinner while loading, else the icon (when given) and the text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (loading) {
                CircularProgressIndicator(Modifier.size(size.dp), color = textColor, strokeWidth = 2.dp)
            } else {
                if (icon != null) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(size.dp), tint = iconTint)
                }
                Text(text, color = textColor, style = textStyle)
            }
        }
    }
}
