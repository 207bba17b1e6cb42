/*
 * Places one line of row or column children, startIndex until endIndex, at precomputed main-axis
 * positions and at cross positions taken from their alignment plus the line's offset.
 */
package app.layout.rowcolumn

import androidx.compose.foundation.layout.l_2
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class PlaceChildrenLambda(
    val crossAxisOffsets: IntArray?,
    val currentLineIndex: Int,
    val startIndex: Int,
    val endIndex: Int,
    val placeables: Array<Placeable?>,
    val measurePolicy: l_2,
    val crossAxisLayoutSize: Int,
    val layoutDirection: LayoutDirection,
    val mainAxisPositions: IntArray,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Without per-line offsets, every line starts at cross offset zero.
        val crossAxisOffset = if (crossAxisOffsets != null) crossAxisOffsets[currentLineIndex] else 0
        val start = startIndex
        for (index in startIndex until endIndex) {
            // Every slot in the range must already hold a measured child, or this throws.
            val placeable = placeables[index]!!
            val parentData = placeable.parentData as? RowColumnParentData
            // A child's own alignment wins over the policy's default one
            val alignment: CrossAxisAlignment = parentData?.crossAxisAlignment ?: measurePolicy.d
            val crossSize = placeable.a0()
            // The alignment gets the leftover cross space. A 40 child in a 100 layout passes 60,
            // and the line offset is then added to the result.
            val crossPosition = alignment.align(crossAxisLayoutSize - crossSize, layoutDirection) + crossAxisOffset
            // mainAxisPositions is indexed from zero at startIndex, so it holds only this range.
            Placeable.PlacementScope.x(placementScope, placeable, mainAxisPositions[index - start], crossPosition)
        }
    }
}
