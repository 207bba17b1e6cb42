/*
 * A measure policy that measures its first child at full height and writes that height into
 * scrollState. It then shrinks the reported height and shifts the child by flingState. At least
 * one child is required.
 */
package net.jalvatec.features.kid.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import kotlin.math.roundToInt

class ScrollPositionLayout(
    val scrollState: MutableIntState,
    val flingState: MutableFloatState,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The child is measured with an unbounded height so its full height is known
        val placeable = measurables.first().measure(
            constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
        )
        // The state is written only when the height changes, so readers of scrollState are not
        // invalidated on every measure pass.
        if (placeable.height != scrollState.intValue) {
            scrollState.intValue = placeable.height
        }
        // With a 200 px child, a fling of -50 gives 150, a fling of -300 is clamped to 0 and a
        // fling of +20 is clamped to 200.
        val height = (flingState.floatValue + placeable.height)
            .coerceIn(0f, placeable.height.toFloat())
            .roundToInt()
        return layout(placeable.width, height) {
            // A negative fling moves the child up by the same amount the height shrank.
            placeable.place(0, flingState.floatValue.roundToInt())
        }
    }
}
