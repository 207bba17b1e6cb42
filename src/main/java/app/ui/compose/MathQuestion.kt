/*
 * Builds a multiplication prompt laid out as first number, multiply sign, second number, equals
 * sign and an answer field, with a divider under each number and under the answer. The answer
 * text, enabled flag and focus requester all come from the caller, so these functions hold no
 * state and pass typed text straight back through onAnswerChange. Each size goes through
 * DimensionsHelper.scale only when the config's smallestScreenWidthDp is above zero, and is
 * otherwise used as raw dp.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Shows answer in a single-line centred field that asks for a number keyboard, above an underline
 * that is white when enabled and Rose when not. Enabled changes only that colour, and the field
 * stays editable. The field shows only the answer it is given, so typed text appears once the
 * caller stores the value from onAnswerChange.
 */
@Composable
fun AnswerField(answer: String, enabled: Boolean, focusRequester: FocusRequester, onAnswerChange: (String) -> Unit) {
    val windowSize = DimensionsHelper.config
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The field and its underline share this width, so the line spans exactly the input.
        var sizeM = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(40f).dp else 40.dp
        BasicTextField(
            modifier = Modifier
                .width(sizeM)
                .focusRequester(focusRequester),
            value = answer,
            onValueChange = onAnswerChange,
            textStyle = TypographyDefaults.titleStyle.copy(textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(modifier = Modifier.height(if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(4f).dp else 4.dp))
        Divider(
            modifier = Modifier.width(sizeM),
            thickness = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(1f).dp else 1.dp,
            color = if (enabled) Color.White else ColorPalette.Rose
        )
    }
}

@Composable
fun MathEquation(
    first: Int,
    second: Int,
    answer: String,
    enabled: Boolean,
    focusRequester: FocusRequester,
    onAnswerChange: (String) -> Unit
) {
    val windowSize = DimensionsHelper.config
    // The spacing of 12 applies between all five children, so the gaps scale along with the other
    // sizes.
    Row(
        horizontalArrangement = Arrangement.spacedBy(if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(12f).dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NumberLabel(first)
        Text(text = stringResource(id = R.string.math_multiply), style = TypographyDefaults.titleStyle)
        NumberLabel(second)
        Text(text = stringResource(id = R.string.math_equals), style = TypographyDefaults.titleStyle)
        AnswerField(answer, enabled, focusRequester, onAnswerChange)
    }
}

/**
 * Matches AnswerField's gap of 4 and line thickness of 1, but with a narrower underline of 24 that
 * is always Rose, so each operand is styled like the answer's blank.
 */
@Composable
fun NumberLabel(number: Int) {
    val windowSize = DimensionsHelper.config
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = number.toString(),
            style = TypographyDefaults.titleStyle,
            color = ColorPalette.Black
        )
        Spacer(modifier = Modifier.height(if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(4f).dp else 4.dp))
        Divider(
            modifier = Modifier.width(
                if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(24f).dp else 24.dp
            ),
            thickness = if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(1f).dp else 1.dp,
            color = ColorPalette.Rose
        )
    }
}
