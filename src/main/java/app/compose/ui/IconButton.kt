package app.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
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
    val size = scaled(iconSize)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        shape = RoundedCornerShape(scaled(2f).dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        border = border?.let { BorderStroke(scaled(1f).dp, it) },
        contentPadding = PaddingValues(scaled(0f).dp),
    ) {
        with(ButtonContent(icon, loading, iconTint, text, textColor, textStyle, size.dp)) { invoke() }
    }
}
