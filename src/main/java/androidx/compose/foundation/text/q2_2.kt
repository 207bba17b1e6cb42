/*
 * Holds scrolling state: the offset in a, the largest offset in b, the viewport size in c, the
 * last bounds handled in d and the orientation in f. Calling a refreshes b and c from the given
 * sizes and moves a to bring newly given bounds into view. The companion g pairs e2_2(4) with case
 * 0 of p2_2, which reads a and f from a q2_2.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation

class q2_2(
    initialOrientation: Orientation,
    initialOffset: Float,
) {
    constructor() : this(Orientation.Vertical)
    constructor(initialOrientation: Orientation) : this(initialOrientation, 0.0f)

    @JvmField
    val a = androidx.compose.runtime.m1_2(initialOffset)

    @JvmField
    val b = androidx.compose.runtime.m1_2(0.0f)

    @JvmField
    val c = androidx.compose.runtime.n1_2(0)

    @JvmField
    var d: r0.d_2 = r0.d_2.e

    @JvmField
    var e: Long = f1.d0_2.b

    @JvmField
    val f = androidx.compose.runtime.p1_2(initialOrientation, androidx.compose.runtime.h3_2.b)

    // Moves the offset so the given bounds stay inside the viewport, then clamps it to the scrollable range.
    fun a(orientation: Orientation, bounds: r0.d_2, viewportSize: Int, contentSize: Int) {
        val maxOffset = (contentSize - viewportSize).toFloat()
        this.b.j(maxOffset)
        var start = bounds.a
        val top = bounds.b
        val lastBounds = this.d
        val offset = this.a
        // Only a change in bounds.a or bounds.b against the last bounds triggers a scroll; a
        // change in only c or d leaves the offset to the clamp below.
        if (start != lastBounds.a || top != lastBounds.b) {
            val vertical = orientation == Orientation.Vertical
            if (vertical) {
                start = top
            }
            val end = if (vertical) {
                bounds.d
            } else {
                bounds.c
            }
            val lastVis = offset.c()
            val viewport = viewportSize.toFloat()
            val visibleEnd = lastVis + viewport

            // With a viewport of 100 at offset 50 (visible 50 to 150), bounds 160 to 180 give
            // delta 30 and offset 80. Bounds 20 to 40 give -30 and offset 20. Bounds 10 to 200 are
            // longer than the viewport, so they give 200 - 150 = 50 and offset 100, which aligns
            // their end with the viewport's end.
            val delta = when {
                end > visibleEnd || (start < lastVis && end - start > viewport) -> end - visibleEnd
                start < lastVis && end - start <= viewport -> start - lastVis
                else -> 0.0f
            }

            offset.j(offset.c() + delta)

            this.d = bounds
        }
        offset.j(jw.l_2.S(offset.c(), 0.0f, maxOffset))

        this.c.d(viewportSize)
    }

    companion object {
        @JvmField
        val g = wu.c_2.z(androidx.compose.animation.core.e2_2(4), p2_2(0))
    }
}
