/*
 * Draws a rounded count badge. Its colors come from the tone, and its size, spacing, radius and
 * text style come from the current design tokens.
 */
package zalderio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.jalvatec.commons.designsystem.newDs.components.primitive.notifiindicator.ZaldeRioTone
import app.brush.LocalProductTheme as LocalDesignTokens
import kotlin.text.toIntOrNull

@Composable
fun ZaldeRio(tone: ZaldeRioTone, quantity: String, modifier: Modifier,) {
    val tokens = LocalDesignTokens.current
    // OnAccent swaps the Accent pair: the inverse text color fills the background and the primary
    // fill colors the text.
    val (containerColor, contentColor) = when (tone) {
        ZaldeRioTone.Accent -> ZaldeRioColors(tokens.colors.fill.primary, tokens.colors.text.inverse)
        ZaldeRioTone.OnAccent -> ZaldeRioColors(tokens.colors.text.inverse, tokens.colors.fill.primary)
    }
    val size = tokens.dimensions.zaldeRio
    val spacing = tokens.spacing.small
    val radius = tokens.dimensions.radius

    // The height is fixed and the width is at least that height, so short text gives a shape no
    // narrower than it is tall, and longer text widens it. Padding follows background, so it
    // insets the text inside the colored shape.
    Column(
        modifier = modifier
            .height(size)
            .widthIn(min = size)
            .background(containerColor, RoundedCornerShape(radius))
            .padding(horizontal = spacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Counts above 99 are capped, so "150" shows "99+". "99", "-5" and non-numeric text such
        // as "abc" show unchanged, because toIntOrNull yields a number not above 99 or null, which
        // becomes 0.
        val text = if ((quantity.toIntOrNull() ?: 0) > 99) "99+" else quantity
        Text(text, color = contentColor, maxLines = 1, style = tokens.typography.caption)
    }
}
