/*
 * Wraps a measured child and its coordinates as a placement lambda that a measure policy can hand
 * to layout().
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.ui.layout.Placeable

class PlaceableLayoutBlock(
    val positionX: Int,
    val positionY: Int,
    val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // This uses place, not placeRelative, so the position is not mirrored in right-to-left
            // layouts.
            placeable.place(
                x = positionX,
                y = positionY,
            )
        }
    }
}
