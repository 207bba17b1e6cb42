package ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.brush.ProductThemeHolder
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType

/**
 * A one-line label on a card or a row. The emphasis picks the colour from the theme: a Contained
 * tag draws its text on a rounded fill of that colour, a Text tag draws the text in it. A null or
 * empty text shows nothing.
 */
@Composable
fun Tag(
    text: String?,
    modifier: Modifier = Modifier,
    size: TagSize = TagSize.Small,
    emphasis: TagEmphasis = TagEmphasis.Primary,
    type: TagType = TagType.Contained,
    isEnabled: Boolean = false,
) {
    if (text.isNullOrEmpty()) return
    val tokens = ProductThemeHolder.themeLocal.current
    val colors = tokens.colors
    val fill = when (emphasis) {
        TagEmphasis.Primary -> colors.fill.primary
        TagEmphasis.Secondary -> colors.fill.secondary
        TagEmphasis.Accent -> colors.accent.primary
        TagEmphasis.Dim -> colors.overlay.tagBackground
    }
    val style = if (size == TagSize.Small) tokens.typography.captionXs else tokens.typography.caption
    if (type == TagType.Contained) {
        Text(
            text = text,
            modifier = modifier
                .background(fill, RoundedCornerShape(tokens.dimensions.radiusSmall))
                .padding(horizontal = tokens.spacing.xs, vertical = tokens.spacing.xxSmall),
            color = if (emphasis == TagEmphasis.Secondary) colors.content.primary else Color.White,
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = if (emphasis == TagEmphasis.Dim) colors.content.secondary else fill,
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
