/*
 * Fills a box of a given height with a two-colour linear gradient. The drawing is handed to a
 * GradientDrawLambda that the canvas runs on each draw.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@JvmName("GradientBackground")
fun GradientBackground(
    size: Float,
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier,
) {
    // Keyed on both colours, so the canvas keeps one draw object until a colour changes rather
    // than getting a new lambda on every recomposition.
    val drawLambda = remember(startColor, endColor) {
        GradientDrawLambda(startColor, endColor)
    }

    // size is taken as plain, unscaled dp, so 200f gives a 200.dp tall box; only the height is set
    // here.
    Box(modifier = modifier.height(size.dp), contentAlignment = Alignment.TopStart) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = drawLambda
        )
    }
}
