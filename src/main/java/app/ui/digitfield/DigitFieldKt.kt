@file:JvmName("DigitFieldKt")
package app.ui.digitfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.brush.ProductThemeHolder
import com.jalvatec.kmp.program.presentation.ProgramUpdateLambda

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
    // Exhaustive mapping: Enabled (Default) shows no validation, Valid shows success, Invalid
    // (Error) shows error.
    val validation = when (interaction) {
        InputDigitFieldInteraction.Enabled, InputDigitFieldInteraction.Default -> DigitFieldCellValidation.None
        InputDigitFieldInteraction.Valid -> DigitFieldCellValidation.Success
        InputDigitFieldInteraction.Invalid, InputDigitFieldInteraction.Error -> DigitFieldCellValidation.Error
    }

    val colors = InputDigitFieldStyle(
        cellGap = themeSpacing.cellGap.value,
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
 * The field itself: digits only, cut to [maxLength], typed on the number-password keyboard. The
 * text field is drawn invisible over the cells the decorator draws, so the cells show the value.
 */
@Composable
fun DigitFieldTextField(
    text: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    modifier: Modifier,
    spacing: Float,
    colors: InputDigitFieldStyle,
) {
    // A new filter is built only when the callback or maxLength changes.
    val filtered = remember(onValueChange, maxLength) { ProgramUpdateLambda(maxLength, 1, onValueChange) }
    val decorator = DigitFieldTextFieldDecorator(text, spacing.dp, colors)
    BasicTextField(
        value = text,
        onValueChange = { filtered(it) },
        modifier = modifier,
        readOnly = false,
        textStyle = TextStyle(color = Color.Transparent),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        cursorBrush = SolidColor(Color.Transparent),
        decorationBox = { innerTextField -> decorator(innerTextField) },
    )
}

/**
 * Draws one cell. Empty text selects the Empty content, any other text selects Value, and no
 * placeholder is forced. The cell is [fontSize] dp wide.
 */
@Composable
internal fun digitFieldCell(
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

        DigitFieldCell(
            content = content,
            textValue = text,
            validation = style.cellValidation,
            spacing = fontSize.dp
        )
    }
}
