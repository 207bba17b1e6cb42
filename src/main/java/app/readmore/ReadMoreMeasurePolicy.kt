package app.readmore

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Read more layout strategy: only the main text is placed, the measuring label is measured but never placed.
 * @see Layout
 */
internal class ReadMoreMeasurePolicy private constructor() : MeasurePolicy {

    /**
     * Child 0 is the visible text; child 1 exists only until the first layout result is stored.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        //Normal text measure or placing...
        val textPlaceable = measurables.first().measure(constraints)
        //The label is measured but not placed...
        measurables.takeIf { it.size > 1 }?.get(1)?.measure(constraints)

        return layout(
            textPlaceable.width,
            textPlaceable.height
        ) {
            //Text region...
            textPlaceable.place(0, 0)
        }
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every layout.
         */
        val Instance = ReadMoreMeasurePolicy()
    }
}
