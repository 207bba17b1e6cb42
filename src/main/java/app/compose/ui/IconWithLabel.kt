/*
 * Draws a tappable column with an icon above a centered caption and reports taps through onClick.
 * Every padding, icon size and gap comes from scaleDp when dimensionScale has a positive factor,
 * and from the same fixed dp number otherwise.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import theme.TypographyDefaults
import lv.dimensionScale
import lv.scaleDp

/**
 * textColor defaults to tint, so the icon and the caption share one color unless a caller passes a
 * separate text color.
 */
@Composable
fun iconWithLabel(
    icon: Painter,
    label: String,
    modifier: Modifier = Modifier,
    tint: Color = ColorPalette.White,
    textColor: Color = tint,
    onClick: () -> Unit
) {
    // sizes are only scaled when a scale factor is set
    val scale = dimensionScale
    // clickable comes before padding in the chain, so the tappable area also covers the 16 by 12
    // padding around the content.
    Column (
        modifier = modifier.clickable {
            onClick.invoke()
        }
            .padding(
                horizontal = if (scale.factor > 0) scaleDp(16f) else 16.dp,
                vertical = if (scale.factor > 0) scaleDp(12f) else 12.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is also the content description, so accessibility services read the same text
        // that is shown under the icon.
        Icon(
            painter = icon,
            contentDescription = label,
            modifier = Modifier.size(if (scale.factor > 0) scaleDp(24f) else 24.dp),
            tint = tint
        )
        Spacer(modifier = Modifier.height(if (scale.factor > 0) scaleDp(12f) else 12.dp))
        Text(
            text = label,
            color = textColor,
            textAlign = TextAlign.Center,
            style = TypographyDefaults.captionStyle
        )
    }
}
