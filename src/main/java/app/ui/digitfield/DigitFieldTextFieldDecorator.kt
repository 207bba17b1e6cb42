/*
 * Wraps a text field's inner editor so that digitFieldCell draws the visible digits from the
 * stored text, spacing and style. Because invoke is an operator, an instance can be called
 * directly with the inner text field composable.
 */
package app.ui.digitfield

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp

class DigitFieldTextFieldDecorator(
    private val text: String,
    private val spacing: Dp,
    private val style: InputDigitFieldStyle
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The spacing is passed as its raw float value, not as a Dp.
            digitFieldCell(
                text,
                spacing.value,
                style,
            )
            // the real text field lies over the cells but is not drawn
            Box(
                modifier = Modifier.matchParentSize().alpha(0f),
                contentAlignment = Alignment.TopStart
            ) {
                // matchParentSize makes the field cover the whole area taken by the cells, so taps
                // anywhere on them reach it.
                innerTextField()
            }
        }
    }
}
