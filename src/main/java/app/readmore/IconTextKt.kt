package app.readmore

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
import dimens.DimensionsHelper
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Icon text basic structure, includes start and end icons to define the text.
 * @param text | Text target to show.
 * @param modifier | The root modifier of the composable.
 * @param textColor | Text color to show.
 * @param backgroundColor | Text tag background color to be painted.
 * @param borderColor | Text tag border color. (Null means transparent!)
 * @param borderPalette | Shape of the text tag background and border.
 * @param textStyle | Text style to define the text typography.
 * @param startIcon | Start icon of the text. (Null means ignore!)
 * @param endIcon | End icon of the text. (Null means ignore!)
 */
@Composable
fun IconText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: androidx.compose.ui.graphics.Color = ColorPalette.White,
    backgroundColor: androidx.compose.ui.graphics.Color = ColorPalette.TagBackground,
    borderColor: androidx.compose.ui.graphics.Color? = ColorPalette.Transparent,
    borderPalette: Shape = RoundedCornerShape(
        Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1f) else 1f)
    ),
    textStyle: TextStyle = TypographyDefaults.footNoteStyle,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
) {
    //Layout container...
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = borderPalette
            )
            .border(
                border = BorderStroke(
                    width = Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1f) else 1f),
                    color = borderColor ?: Color.Transparent
                ),
                shape = borderPalette
            )
            .padding(
                horizontal = Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4f) else 4f)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Start icon...
        startIcon?.let { startIcon ->
            Icon(
                painter = startIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2f) else 2f))
                    .size(Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(12f) else 12f)),
                tint = ColorPalette.White
            )
        } ?: Unit

        //Text target...
        Text(
            text = text,
            modifier = Modifier,
            color = textColor,
            style = textStyle
        )

        //End icon...
        endIcon?.let { endIcon ->
            Icon(
                painter = endIcon,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2f) else 2f))
                    .size(Dp(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(12f) else 12f)),
                tint = ColorPalette.White
            )
        } ?: Unit
    }
}
