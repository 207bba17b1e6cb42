/*
 * Composables that show short text pairs, either as a label stacked above a value or as a row with
 * the label, a small square and the value side by side. showLabelPair builds the stacked form and
 * showLabelDivider builds the row. showTwoSections stacks one of each. Paddings and the square's
 * size go through scaledDp. Default colors and styles come from ColorPalette and
 * TypographyDefaults.
 */
@file:JvmName("LabelComposablesKt")
package app.readmore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import dimens.scaledDp
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun showLabelPair(
    label: String?,
    value: String?,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = TypographyDefaults.captionStyle,
    valueStyle: TextStyle = TypographyDefaults.footNoteStyle,
    labelColor: Color = ColorPalette.Silver,
    valueColor: Color = ColorPalette.Rose,
    // A single line also makes the label end in an ellipsis rather than overflow visibly.
    lines: Int = 1,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A null or empty label emits no Text at all, so the value then sits at the top with only
        // its 2 scaled dp top padding.
        if (!label.isNullOrEmpty()) {
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(1.0f),
                color = labelColor,
                textAlign = TextAlign.Start,
                overflow = if (lines == 1) TextOverflow.Ellipsis else TextOverflow.Visible,
                maxLines = lines,
                style = labelStyle,
            )
        }
        // The value is capped at one line whatever lines is, and with the default overflow it is
        // clipped rather than ending in an ellipsis.
        if (!value.isNullOrEmpty()) {
            Text(
                text = value,
                modifier = Modifier.fillMaxWidth(1.0f).padding(top = 2.scaledDp),
                color = valueColor,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = valueStyle,
            )
        }
    }
}

@Composable
fun showTwoSections(
    first: String?,
    second: String?,
    third: String,
    fourth: String,
    modifier: Modifier,
) {
    // The given modifier is not applied; the column only wraps its content.
    Column(modifier = Modifier.wrapContentSize()) {
        // Every parameter after value takes its default.
        showLabelPair(first, second)
        // third and fourth are non-null, so this row appears whenever third is non-empty, even
        // when first and second are both null and the pair above shows nothing.
        showLabelDivider(third, fourth, null)
    }
}

@Composable
fun showLabelDivider(
    label: String,
    value: String,
    modifier: Modifier?,
) {
    // A scaling of zero or below leaves the sizes unscaled. The given modifier is not applied.
    Row(
        modifier = Modifier.padding(top = 2.scaledDp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the label is checked. An empty label hides the whole row including the value, while
        // an empty value with a non-empty label still draws the label and the square.
        if (label.isNotEmpty()) {
            // One style and color serve both texts and the square so they match.
            val style = TypographyDefaults.footNoteStyle
            val color = ColorPalette.Rose
            Text(
                text = label,
                modifier = Modifier.padding(end = 4.scaledDp),
                color = color,
                maxLines = 1,
                style = style,
            )
            // Thin divider drawn between the two texts
            Box(Modifier.size(1.scaledDp).background(color, RectangleShape))
            // The square's size sets both width and height to 1 scaled dp, and the 4 scaled dp
            // paddings on either side put 8 scaled dp plus that width between the texts.
            Text(
                text = value,
                modifier = Modifier.padding(start = 4.scaledDp),
                color = color,
                maxLines = 1,
                style = style,
            )
        }
    }
}
