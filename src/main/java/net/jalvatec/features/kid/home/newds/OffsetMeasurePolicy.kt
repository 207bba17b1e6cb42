/*
 * Measures the first child at its natural size, with no limits. It centres the child horizontally
 * on the offset, clamped to the parent width, and places it just below the offset point. The
 * layout itself takes the full incoming maximum size.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class OffsetMeasurePolicy(
    val offset: LayoutOffset,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val contentPlaceable = measurables.first().measure(Constraints())

        // Centre the content horizontally on the offset, kept inside the available width.
        val rawFinalX = (offset.offsetX - (contentPlaceable.width / 2f)).roundToInt()
        // Example: offsetX 100 and width 40 give 80. With maxWidth 90 the allowed range is 0..50,
        // so X becomes 50. Y is offsetY rounded, plus 8 pixels.
        val finalX = rawFinalX.coerceIn(0, (constraints.maxWidth - contentPlaceable.width).coerceAtLeast(0))
        val finalY = offset.offsetY.roundToInt() + 8

        return layout(constraints.maxWidth, constraints.maxHeight, placementBlock = PlaceableLayoutBlock(finalX, finalY, contentPlaceable))
    }
}
