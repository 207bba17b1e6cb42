/*
 * Draws one cell of a digit field: a rounded box whose size comes from theme dimensions and whose
 * fill and border depend on the validation state. The text is shown only when content is Value.
 * The public overload forwards to the internal one with validation None and no spacing. When
 * spacing is given, it replaces the cell width, and the inner box fills that width instead of
 * using the fixed content width.
 */
package app.ui.digitfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.brush.LocalProductTheme as LocalDesignTokens
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellContent
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellValidation

/**
 * Callers of this overload cannot set validation or spacing, so the cell always has the neutral
 * surface fill and a transparent border.
 */
@Composable
fun DigitFieldCell(
    textValue: String,
    modifier: Modifier = Modifier,
    content: DigitFieldCellContent
){
        DigitFieldCell(
            content = content,
            textValue = textValue,
            validation = DigitFieldCellValidation.None,
            modifier = modifier
        )

}

/**
 * When spacing is specified, it is used as the cell's width rather than as a gap between cells.
 */
@Composable
@JvmName("DigitFieldCell")
internal fun DigitFieldCell(
    content: DigitFieldCellContent,
    textValue: String,
    validation: DigitFieldCellValidation,
    modifier: Modifier = Modifier,
    spacing: Dp = Dp.Unspecified
) {
    val theme = LocalDesignTokens.current
    val dimensions = theme.dimensions
    // One shape is shared by clip, background and border so that all three follow the same
    // corners.
    val shape = RoundedCornerShape(dimensions.digitFieldCellCornerRadius)

    Box(
        modifier = modifier
            .size(
                width = if (spacing != Dp.Unspecified) spacing else dimensions.digitFieldCellWidth,
                height = dimensions.digitFieldCellHeight
            )
            .clip(shape)
            .background(
                color = when (validation) {
                    // A cell with any validation state other than None loses its surface fill,
                    // which leaves only the colored border.
                    DigitFieldCellValidation.None -> theme.colors.surface.digitField
                    else -> Color.Transparent
                },
                shape = shape
            )
            .border(
                width = 0.5.dp,
                color = when (validation) {
                    // None gets a transparent border, so only the fill shows. For other states the
                    // 0.5 dp border carries the result: ordinal 1 gives the error color and
                    // ordinal 2 gives success.
                    DigitFieldCellValidation.None -> Color.Transparent
                    // ordinals 1 and 2 are the two validation states after None
                    else -> if (validation.ordinal == 1) theme.colors.status.error else theme.colors.status.success
                },
                shape = shape
            )
            .padding(theme.spacing.spacing3xs),
        contentAlignment = Alignment.Center
    ) {
        // This inner box sits inside the spacing3xs padding of the outer cell and centers the text
        // within it.
        Box(
            modifier = if (spacing != Dp.Unspecified) {
                Modifier.fillMaxWidth().height(dimensions.digitFieldCellContentHeight)
            } else {
                Modifier.size(dimensions.digitFieldCellContentWidth, dimensions.digitFieldCellContentHeight)
            },
            contentAlignment = Alignment.Center
        ) {
            // For any other content value, the cell keeps its size, fill and border but shows no
            // text. A value too long for one line is cut off with an ellipsis.
            if (content == DigitFieldCellContent.Value) {
                Text(
                    text = textValue,
                    color = theme.colors.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = theme.typography.digitField
                )
            }
        }
    }
}
