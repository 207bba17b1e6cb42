/*
 * Composable that lays out an arithmetic question, showing a title and subtitle, then a row of
 * editable answer field, "=", first number, an operator string, and second number, and an error
 * message below when asked. Theme tokens read from ProductThemeHolder.themeLocal fill a
 * SolleTixContentStyle for colors and text styles, while paddings and gaps are read straight from
 * the spacing tokens. The caller owns the state: it supplies the current answer text and the
 * FocusRequester, and receives each edit through onAnswerChange.
 */
package solletix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.digitfield.DigitFieldCell
import app.ui.digitfield.inputDigitField
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellContent
import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.InputDigitFieldInteraction
import app.brush.ProductThemeHolder
import androidx.compose.foundation.layout.Spacer

@Composable
internal fun SolleTixQuestion(
    title: String,
    subtitle: String,
    firstNumber: Int,
    secondNumber: Int,
    answer: String,
    isError: Boolean,
    errorText: String?,
    focusRequester: FocusRequester,
    onAnswerChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Typography, text colors and spacing are pulled from the theme once and reused for every
    // child below.
    val tokens = ProductThemeHolder.themeLocal.current
    val typography = tokens.typography
    val colors = tokens.colors.text
    val spacing = tokens.spacing

    // Maps tokens onto named roles, so an error message, for example, is drawn with colors.error
    // in typography.body.
    val style =
        SolleTixContentStyle(
            titleTextStyle = typography.title,
            titleColor = colors.primary,
            subtitleTextStyle = typography.body,
            subtitleColor = colors.secondary,
            cellTextColor = colors.primary,
            cellTextColorError = colors.error,
            operatorTextStyle = typography.heading,
            operatorColor = colors.primary,
            operatorEqualsTextStyle = typography.heading,
            inputGap = spacing.inputGap,
            errorTextStyle = typography.body,
            errorColor = colors.error,
            contentPaddingHorizontal = spacing.contentPadding,
            contentPaddingTop = spacing.contentPadding,
            contentPaddingBottom = spacing.contentPadding,
            titleSubtitleGap = spacing.titleGap,
            subtitleInputsGap = spacing.sectionGap,
            inputsErrorGap = spacing.contentPadding,
            spacingSubtitleBottom = spacing.subtitleBottom,
        )

    // Centers every child horizontally and pads all four sides with the same contentPadding value.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = spacing.contentPadding,
                top = spacing.contentPadding,
                end = spacing.contentPadding,
                bottom = spacing.contentPadding,
            ),
    ) {

        // Title and subtitle are separated by titleGap; the subtitle's own bottom padding adds to
        // the sectionGap spacer below, so the full gap above the row is subtitleBottom plus
        // sectionGap.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.titleGap),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = title,
                color = style.titleColor,
                style = style.titleTextStyle,
            )

            Text(
                text = subtitle,
                color = style.subtitleColor,
                style = style.subtitleTextStyle,
                modifier = Modifier.padding(bottom = spacing.subtitleBottom),
            )
        }
        Spacer(Modifier.height(spacing.sectionGap))
        // Children appear left to right as answer, "=", first number, operator, second number,
        // spaced by inputGap and centered vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.inputGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The caller's FocusRequester is attached to this field, so the caller can move focus
            // to it.
            AnswerField(
                value = answer,
                isError = isError,
                elements = focusRequester,
                onValueChange = onAnswerChange,
            )

            OperatorText(text = "=", style = style)

            // Numbers are shown as read-only cells with Value content; 7 becomes the text "7".
            DigitFieldCell(
                textValue = firstNumber.toString(),
                content = DigitFieldCellContent.Value,
            )

            OperatorText(text = stringResource(R.string.parental_lock_multiply_operator), style = style)

            DigitFieldCell(
                textValue = secondNumber.toString(),
                content = DigitFieldCellContent.Value,
            )
        }

        // The message needs both isError and non-empty text; with isError alone the answer field
        // still switches to its Error look but no text is shown.
        if (isError && !errorText.isNullOrEmpty()) {
            Spacer(Modifier.height(spacing.contentPadding))

            Text(
                text = errorText,
                color = style.errorColor,
                style = style.errorTextStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Turns the error flag into an InputDigitFieldInteraction and passes maxLength = 2 and the
 * digitCell size to inputDigitField.
 */
@Composable
private fun AnswerField(
    value: String,
    isError: Boolean,
    elements: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    val sizes = ProductThemeHolder.themeLocal.current.sizes
    val interaction =
        if (isError) InputDigitFieldInteraction.Error else InputDigitFieldInteraction.Default
    inputDigitField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.focusRequester(elements),
        interaction = interaction,
        spacing = sizes.digitCell.value,
        maxLength = 2,
    )
}

/**
 * Used for both "=" and the operator string, so both share operatorColor and operatorTextStyle.
 */
@Composable
private fun OperatorText(
    text: String,
    style: SolleTixContentStyle,
) {
    Text(
        text = text,
        color = style.operatorColor,
        style = style.operatorTextStyle,
    )
}
