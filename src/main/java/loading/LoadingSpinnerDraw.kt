package loading

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.g1_2
import app.design.tokens.DesignTokens
import app.ui.helpers.MiscCallbacks
import r0.f_2
import s0.d_2
import s0.g_2

/**
 * Draw callback for the spinner: a gradient ring rotated by the current animated angle.
 */
class LoadingSpinnerDraw(val theme: DesignTokens, val color: Long, val rotation: State<Float>) : (d_2) -> Unit {
    override fun invoke(drawScope: d_2) {
        val strokeWidth = drawScope.h1(theme.dimensions.loaderStrokeWidth)
        // The ring is 87.5% of f_2.c of the canvas size, minus one stroke width so the stroke
        // stays inside; 48 gives 42, minus stroke 4, halved to radius 19.
        val radius = (f_2.c(drawScope.o()) * 0.875f - strokeWidth) / 2.0f
        // Center of the canvas, packed as two float bit patterns in one long
        val centerX = Float.fromBits((drawScope.o() shr 32).toInt()) / 2.0f
        val centerY = Float.fromBits((drawScope.o() and 0xffffffffL).toInt()) / 2.0f
        // Repacks the halved coordinates into the same two-float layout the draw calls take.
        val center = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
        // The gradient ends on the unmodified color at position 1.
        val colorStops = arrayOf(
            Pair(0.0f, e0_2(e0_2.b(0.1f, color))),
            Pair(0.8229167f, e0_2(e0_2.b(0.2f, color))),
            Pair(1.0f, e0_2(color))
        )
        val colors = ArrayList<e0_2>(3)
        for (i in 0 until 3) {
            colors.add(e0_2(colorStops[i].second.a))
        }
        val stops = ArrayList<Float>(3)
        for (i in 0 until 3) {
            stops.add(colorStops[i].first)
        }
        val brush = g1_2(center, colors, stops)
        val degrees = rotation.value
        val drawContext = drawScope.i1()
        val previousSize = drawContext.d()
        drawContext.a().l()
        // The rotation is applied inside try, so finally restores the canvas state even if drawing
        // throws.
        try {
            drawContext.a.h(degrees, center)
            drawScope.n0(brush, radius, center, g_2(strokeWidth, 0.0f, 0, 0, 30))
        } finally {
            MiscCallbacks.releaseAndSeek(drawContext, previousSize)
        }
    }
}
