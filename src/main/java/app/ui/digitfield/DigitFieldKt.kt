package app.ui.digitfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.brush.ProductThemeHolder

import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellContent
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellValidation
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.InputDigitFieldInteraction

/**
 * Renders the digit entry field, with one theme gap for all cells and one validation look derived
 * from interaction.
 */
@Composable
fun inputDigitField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    interaction: InputDigitFieldInteraction,
    spacing: Float,
    maxLength: Int
) {
    val themeSpacing = ProductThemeHolder.themeLocal.current.spacing
    // Exhaustive mapping: Enabled shows no validation, Valid shows success, Invalid shows error.
    val validation = when (interaction) {
        InputDigitFieldInteraction.Enabled -> DigitFieldCellValidation.None
        InputDigitFieldInteraction.Valid -> DigitFieldCellValidation.Success
        InputDigitFieldInteraction.Invalid -> DigitFieldCellValidation.Error
    }

    val colors = InputDigitFieldStyle(
        cellGap = themeSpacing.cellGap,
        cellValidation = validation
    )

    // Digits are always laid out left to right, whatever the app's direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        DigitFieldTextField(
            text = value,
            onValueChange = onValueChange,
            maxLength = maxLength,
            modifier = modifier,
            spacing = spacing,
            colors = colors
        )
    }
}

/**
 * Draws one cell. Empty text selects the Empty content, any other text selects Value, and no
 * placeholder is forced.
 */
@Composable
private fun digitFieldCell(
    text: String,
    fontSize: Float,
    style: InputDigitFieldStyle
) {
    // Cells are spaced by the style's cellGap, read as dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(style.cellGap.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val content = if (text.isEmpty()) {
            DigitFieldCellContent.Empty
        } else {
            DigitFieldCellContent.Value
        }

        digitFieldCellLayout(
            content = content,
            text = text,
            validation = style.cellValidation,
            forcePlaceholder = null,
            fontSize = fontSize
        )
    }
}
