/*
 * Shows an indeterminate spinner centred on a full-size box painted in the given colour, which is
 * black by default.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import theme.ColorPalette

@Composable
@JvmName("LoadingIndicator")
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.Black
) {
    // As in ErrorRetry, fillMaxSize follows the caller's modifier, and the backdrop is drawn as a
    // plain rectangle.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is always sky-coloured; the color argument affects only the backdrop.
        CircularProgressIndicator(
            color = ColorPalette.Sky
        )
    }
}
