package loading

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import app.design.tokens.DesignTokens

/**
 * Draw callback for the spinner: a gradient ring rotated by the current animated angle.
 */
class LoadingSpinnerDraw(val theme: DesignTokens, val color: Color, val rotation: State<Float>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val strokeWidth = drawScope.run { theme.dimensions.loaderStrokeWidth.toPx() }
        // The ring is 87.5% of the canvas's smaller side, minus one stroke width so the stroke
        // stays inside; 48 gives 42, minus stroke 4, halved to radius 19.
        val radius = (drawScope.size.minDimension * 0.875f - strokeWidth) / 2.0f
        val center = drawScope.center
        // The gradient ends on the unmodified color at position 1.
        val colorStops = arrayOf(
            0.0f to color.copy(alpha = 0.1f),
            0.8229167f to color.copy(alpha = 0.2f),
            1.0f to color
        )
        val brush = Brush.sweepGradient(*colorStops, center = center)
        // The canvas state is restored after the rotated ring is drawn.
        drawScope.rotate(rotation.value, center) {
            drawCircle(brush, radius, center, style = Stroke(strokeWidth))
        }
    }
}
