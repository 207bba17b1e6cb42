/*
 * When invoked with a DrawScope, holds two colours and paints the whole area with a linear
 * gradient from the first colour to the second.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class GradientDrawLambda(
    private val startColor: Color,
    private val endColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(brush = Brush.linearGradient(colors = listOf(startColor, endColor)))
    }
}
