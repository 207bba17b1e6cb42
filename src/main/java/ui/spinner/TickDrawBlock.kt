package ui.spinner

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws the spinner's ticks around the center, the first one in the active color.
 */
class TickDrawBlock(
    val tickWidth: Dp,
    val tickColors: SpinnerColors
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val center = Offset(drawScope.size.width / 2f, drawScope.size.height / 2f)
        val strokeWidthPx = drawScope.run { tickWidth.toPx() }
        val strokeWidthHalf = strokeWidthPx / 2f
        
        // 0.833f represents the outer boundary of the tick path
        val maxRadius = drawScope.size.minDimension / 2f * 0.833f
        
        // 0.5f of the outer boundary is the inner boundary of the tick path
        val innerRadius = maxRadius * 0.5f
        val outerRadius = maxRadius
        
        // Both ends are inset by half the stroke so the round caps stay between the inner and
        // outer radii.
        val startOffset = innerRadius + strokeWidthHalf
        val endOffset = outerRadius - strokeWidthHalf

        for (i in 0 until Spinner_RODS_SIZE) {
            val color = if (i == 0) tickColors.activeElement else tickColors.inactiveElement

            val tickAngle = i * Spinner_TICK_ANGLE_COEFFICIENT
            
            val drawContext = drawScope.drawContext
            val originalSize = drawContext.size
            
            drawContext.canvas.save()
            try {
                // Tick i is turned i * 45 degrees, so eight ticks cover the whole circle; tick 0
                // points straight up.
                drawContext.transform.rotate(tickAngle, center)
                
                // Draw the tick as a radial line above the center
                drawScope.drawLine(
                    color = color,
                    start = Offset(center.x, center.y - startOffset),
                    end = Offset(center.x, center.y - endOffset),
                    strokeWidth = strokeWidthPx,
                    cap = StrokeCap.Round
                )
            } finally {
                // Runs even if drawing throws, so one tick's rotation never carries over into the
                // next tick.
                drawContext.canvas.restore()
                drawContext.size = originalSize
            }
        }
    }
}
