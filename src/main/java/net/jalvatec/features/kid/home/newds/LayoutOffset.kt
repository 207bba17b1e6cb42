/*
 * Holds the point, in pixels, that OffsetMeasurePolicy centres a caption on.
 */
package net.jalvatec.features.kid.home.newds

class LayoutOffset(
    val offsetX: Float,
    val offsetY: Float,
)
