/*
 * Tracks how far a pointer has moved since a drag began and reports the movement past a threshold.
 * Each call of a adds the event's position change to the running total b, then measures that
 * total. With no orientation it uses the straight-line distance. With an orientation it uses the
 * absolute component along that axis, which b extracts. Because b is never reset here, each call
 * builds on earlier ones, so a new drag needs a fresh instance or a reassigned b.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.q_2
import geometry.PointOffset
import kotlin.math.abs
import kotlin.math.sign

/**
 * Offsets are packed with x in the high 32 bits and y in the low 32 bits, both as float bits; a
 * null orientation means movement in any direction counts.
 */
public class u0_2(
    @JvmField public var b: Long,
    @JvmField public val a: Orientation?,
) {
    /**
     * Returns the accumulated offset shortened by delta along its own direction once the measured
     * movement reaches delta; until then it returns the unspecified offset below.
     */
    public fun a(event: q_2, delta: Float): Long {
        // The total is updated before the threshold test, so movement from calls that returned
        // unspecified still counts toward crossing it.
        val offset = PointOffset.plus(b, PointOffset.minus(event.c, event.g))
        b = offset
        val orientation = a
        val relevantOffset = when (orientation) {
            null -> PointOffset.distance(offset)
            else -> abs(b(offset))
        }

        // If the drag distance hasn't yet traveled past the threshold, return an unspecified offset,
        // otherwise remove the threshold from the accumulated offset along its direction
        if (relevantOffset >= delta) {
            // Reaching delta exactly also counts as crossing the threshold.
            when (orientation) {
                null -> {
                    val current = b
                    val distance = PointOffset.distance(current)
                    // Dividing each component by the length gives a unit vector; for a total of
                    // (30, 40) the length is 50 and the unit vector is (0.6, 0.8).
                    val unitX = Float.fromBits((current shr 32).toInt()) / distance
                    val unitY = Float.fromBits((current and 0xffffffffL).toInt()) / distance
                    val unitVector = (unitX.toRawBits().toLong() shl 32) or
                        (unitY.toRawBits().toLong() and 0xffffffffL)
                    // Subtracting delta times the unit vector keeps the direction; with delta 10,
                    // (30, 40) becomes (24, 32).
                    return PointOffset.minus(b, PointOffset.times(delta, unitVector))
                }
                else -> {
                    // The sign keeps the shortened value on the same side of zero: a main-axis
                    // total of -30 with delta 18 gives -12, and 30 gives 12.
                    val mainAxis = b(b) - b(b).sign * delta
                    val current = b
                    // The cross-axis component is copied unchanged, taken from whichever half of
                    // the packed value the main axis does not use.
                    val crossAxis = Float.fromBits(
                        (if (orientation == Orientation.Horizontal) current and 0xffffffffL else current shr 32).toInt()
                    )
                    return if (orientation == Orientation.Horizontal) {
                        (mainAxis.toRawBits().toLong() shl 32) or (crossAxis.toRawBits().toLong() and 0xffffffffL)
                    } else {
                        (crossAxis.toRawBits().toLong() shl 32) or (mainAxis.toRawBits().toLong() and 0xffffffffL)
                    }
                }
            }
        }
        // Unspecified offset: both components are NaN
        return 9205357640488583168L
    }

    /**
     * Horizontal reads the high half (x); any other value, including null, reads the low half (y).
     */
    public fun b(offset: Long): Float {
        return Float.fromBits((if (a == Orientation.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())
    }
}
