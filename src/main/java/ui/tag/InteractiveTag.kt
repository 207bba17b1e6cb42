/*
 * Reads the product theme's tokens and picks one colour from the level. It then builds the
 * modifier in order: background or border, then clickable, then padding. Last comes a row with an
 * optional tinted icon and one line of text.
 */
package ui.tag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeHolder
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagLevel
import net.jalvatec.commons.designsystem.newDs.components.tag.InteractiveTagType
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize

/**
 * A tag that can be tapped (a genre or a topic). The level picks the colour from the theme, as
 * [Tag]'s emphasis does: a Contained tag draws its text on a rounded fill of that colour, an
 * Outline tag inside a rounded border of it, a Text tag draws the text in it. Without onClick the
 * tag is not clickable.
 */
@Composable
fun InteractiveTag(
    text: String,
    modifier: Modifier = Modifier,
    size: TagSize = TagSize.Small,
    level: InteractiveTagLevel = InteractiveTagLevel.Primary,
    type: InteractiveTagType = InteractiveTagType.Contained,
    icon: Painter? = null,
    isEnabled: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val tokens = ProductThemeHolder.themeLocal.current
    val colors = tokens.colors
    val color = when (level) {
        InteractiveTagLevel.Primary -> colors.fill.primary
        InteractiveTagLevel.Secondary -> colors.fill.secondary
        // Info takes its colour from content rather than fill, so a Contained Info tag draws white
        // text on the secondary content colour.
        InteractiveTagLevel.Info -> colors.content.secondary
    }
    val shape = RoundedCornerShape(tokens.dimensions.radiusSmall)
    val style = if (size == TagSize.Small) tokens.typography.captionXs else tokens.typography.caption
    val textColor = when (type) {
        InteractiveTagType.Contained ->
            if (level == InteractiveTagLevel.Secondary) colors.content.primary else Color.White
        InteractiveTagType.Outline, InteractiveTagType.Text -> color
    }
    val framed = when (type) {
        // The frame comes before the padding, so the background or the 1 dp border encloses the
        // padded area as well as the text.
        InteractiveTagType.Contained -> modifier.background(color, shape)
        InteractiveTagType.Outline -> modifier.border(1.dp, color, shape)
        InteractiveTagType.Text -> modifier
    }
    // Clickable is also applied before the padding, so the touch area covers the whole padded box.
    // Text tags get no padding, so their touch area is just the row.
    val clickable = if (onClick != null) framed.clickable(onClick = onClick) else framed
    val padded = if (type == InteractiveTagType.Text) {
        clickable
    } else {
        clickable.padding(horizontal = tokens.spacing.xs, vertical = tokens.spacing.xxSmall)
    }
    Row(
        modifier = padded,
        horizontalArrangement = Arrangement.spacedBy(tokens.spacing.xxSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is 16 dp and tinted with the text colour, so it follows the same level and type
        // rules. It has no content description.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(textColor),
            )
        }
        // Long text is cut to one line ending in an ellipsis.
        Text(
            text = text,
            color = textColor,
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
