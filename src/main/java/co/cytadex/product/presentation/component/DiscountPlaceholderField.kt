/*
 * Builds a composable lambda that lays an inner text field in a full-height box aligned to the
 * end, with a right-aligned silver hint behind it while the text is blank. The flag chooses which
 * of two string resources the hint shows.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/** Decoration for the discount field that shows a placeholder while the entered text is blank. */
internal fun DiscountPlaceholderField(
    text: String,
    showStartPlaceholder: Boolean,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Blank includes whitespace-only text, so "  " still shows the hint. The hint is composed
        // before the field, so in the Box the field is drawn on top of it.
        if (text.isNullOrBlank()) {
            Text(
                text = stringResource(
                    if (showStartPlaceholder) {
                        R.string.product_discount_placeholder_start
                    } else {
                        R.string.product_discount_placeholder
                    },
                ),
                modifier = Modifier.fillMaxWidth(),
                style = TypographyDefaults.bodyStyle.copy(
                    color = ColorPalette.Silver,
                    textAlign = TextAlign.Right,
                ),
            )
        }
        // Called in both branches, so the editable field is present whether or not the hint shows.
        innerTextField()
    }
}
