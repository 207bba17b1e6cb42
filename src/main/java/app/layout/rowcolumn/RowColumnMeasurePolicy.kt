/*
 * Declares what a row or column measure policy supplies: child sizes per axis, main-axis
 * arrangement, child constraints and the measure result for a line.
 */
package app.layout.rowcolumn

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

interface RowColumnMeasurePolicy {
    /**
     * Takes the same values PlaceChildrenLambda holds. There, a null crossAxisOffsets means offset
     * zero, and only startIndex until endIndex is read.
     */
    fun measure(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffsets: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int,
    ): MeasureResult

    fun mainAxisSize(placeable: Placeable): Int

    fun crossAxisSize(placeable: Placeable): Int

    fun arrange(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope,
    ): Unit

    fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        isPrioritizing: Boolean,
    ): Long
}
