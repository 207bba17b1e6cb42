/*
 * Holds a start point and an end point as x/y floats, compared by value.
 */
package ui.positions

data class Positions(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float
)
