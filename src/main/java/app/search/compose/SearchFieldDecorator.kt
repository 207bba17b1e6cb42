/*
 * Draws the decoration around a search text field: a placeholder text and the caller's inner text
 * field stacked in one full-width box, both at the vertical center of the start edge.
 */
package app.search.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class SearchFieldDecorator(
    val label: String,
    val style: SearchFieldStyle,
    val colors: SearchFieldColors,
    val placeholder: String
) {
    /**
     * The instance is called like a function, and the caller passes the composable that draws the
     * editable text.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder shows only while label is empty. It keys on label, not on the text
            // held by the inner field.
            if (label.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.placeholderTextColor,
                    textAlign = TextAlign.Start,
                    style = style.textStyle,
                )
            }
            // Both children share the outer Box, so the inner field draws over the placeholder,
            // not beside it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                innerTextField()
            }
        }
    }
}
