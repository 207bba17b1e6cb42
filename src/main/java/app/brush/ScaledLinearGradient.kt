/*
 * Paints a linear gradient whose start and end points are fractions of the painted size, so every
 * new size creates a new shader that fits it.
 */
package app.brush

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class ScaledLinearGradient(
    private val colorStops: Array<Pair<Float, Color>>,
    private val widthScale: Float,
    private val heightScale: Float,
    private val endWidthScale: Float,
    private val endHeightScale: Float,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val colorStopPairs = colorStops.toList()
        // Splits the stops into positions and colors, keeping the order of each pair.
        val (offsets, colors) = colorStopPairs.unzip()
        val width = size.width
        val height = size.height
        // For example, scales 0, 0 and 1, 1 on a 200×100 area give a diagonal from (0,0) to
        // (200,100).
        return LinearGradientShader(
            Offset(width * widthScale, height * heightScale),
            Offset(width * endWidthScale, height * endHeightScale),
            colors,
            offsets,
        )
    }
}
