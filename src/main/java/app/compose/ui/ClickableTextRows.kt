package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import theme.TypographyDefaults

/** A tappable label on a filled shape (the slider's action button): [value] in [color] and [style] on [shapeColor]. */
@Composable
fun ClickableTextRow(
    value: String,
    onClick: () -> Unit,
    color: Color = ColorPalette.Black,
    shapeColor: Color = ColorPalette.White,
    style: TextStyle = TypographyDefaults.bodyStyle,
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(shapeColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(value, color = color, style = style)
    }
}
