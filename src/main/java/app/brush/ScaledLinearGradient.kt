package app.brush

import android.graphics.Shader
import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.k_2

/**
 * Points are fractions of the drawn size, for example widthScale 0.5 on a 200 px width puts the
 * start x at 100.
 */
internal class ScaledLinearGradient(
    private val colorStops: Array<Pair<Float, e0_2>>,
    private val widthScale: Float,
    private val heightScale: Float,
    private val endWidthScale: Float,
    private val endHeightScale: Float,
) : c1_2() {
    override fun b(size: Long): Shader {
        // Each pair is (offset, color); unzip keeps both lists in the same order.
        val colorStopPairs = colorStops.toList()
        val (offsets, colors) = colorStopPairs.unzip()
        // The size packs the width in the high and the height in the low 32 bits; points are packed alike.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        return k_2.g(
            (width * widthScale).toRawBits().toLong() shl 32 or
                ((height * heightScale).toRawBits().toLong() and 0xffffffffL),
            (width * endWidthScale).toRawBits().toLong() shl 32 or
                ((height * endHeightScale).toRawBits().toLong() and 0xffffffffL),
            colors,
            offsets,
        )
    }
}
