/*
 * Lays out its child with one axis unbounded, vertical when p is true and horizontal otherwise.
 * The reported size stays within the incoming constraints, and the overflow is written into state
 * o. The intrinsic-size methods lift the same axis to Int.MAX_VALUE. Semantics build an l_2 from
 * p1_2(this, 0) and a50.e_2(this, 1) and put it under property u when p is true, else t. o must be
 * set before z runs, since z dereferences it with !!.
 */
package androidx.compose.foundation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.w2_2
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.semantics.SemanticsProperties

class q1_2 : androidx.compose.ui.Modifier.Node(), androidx.compose.ui.node.v_2,
    androidx.compose.ui.node.b1_2 {

    @JvmField
    var o: u1_2? = null

    @JvmField
    var p: Boolean = false

    override fun B(): Boolean = true

    override fun Z(): Boolean = false

    /**
     * The height argument becomes Int.MAX_VALUE when p is true; w below does the reverse, lifting
     * it when p is false.
     */
    override fun d(
        placeable: LookaheadCapablePlaceable,
        measurable: androidx.compose.ui.layout.m_2,
        height: Int
    ): Int = measurable.P(if (p) Int.MAX_VALUE else height)

    override fun r1(scope: androidx.compose.ui.semantics.z_2) {
        androidx.compose.ui.semantics.x_2.f(scope)
        val accessibilityScrollState = androidx.compose.ui.semantics.l_2(
            p1_2(this, 0),
            a50.e_2(this, 1),
            false
        )
        if (p) {
            scope.a(SemanticsProperties.u, accessibilityScrollState)
            return
        }
        scope.a(SemanticsProperties.t, accessibilityScrollState)
    }

    override fun w(
        placeable: LookaheadCapablePlaceable,
        measurable: androidx.compose.ui.layout.m_2,
        height: Int
    ): Int = measurable.K(if (!p) Int.MAX_VALUE else height)

    /**
     * The width argument becomes Int.MAX_VALUE when p is true; y below lifts it when p is false.
     */
    override fun x(
        placeable: LookaheadCapablePlaceable,
        measurable: androidx.compose.ui.layout.m_2,
        width: Int
    ): Int = measurable.U(if (p) Int.MAX_VALUE else width)

    override fun x1(): Boolean = false

    override fun y(
        placeable: LookaheadCapablePlaceable,
        measurable: androidx.compose.ui.layout.m_2,
        width: Int
    ): Int = measurable.y(if (!p) Int.MAX_VALUE else width)

    override fun z(
        scope: androidx.compose.ui.layout.h0_2,
        measurable: androidx.compose.ui.layout.e0_2,
        constraints: Long
    ): androidx.compose.ui.layout.g0_2 {
        kotlinx.coroutines.d0_2.g(
            constraints,
            if (p) Orientation.Vertical else Orientation.Horizontal
        )
        val maxHeight = if (p) Int.MAX_VALUE else r1.a_2.g(constraints)
        // Minimums are 0 and the axis chosen by p has no upper bound, while the other axis keeps
        // its bound from constraints.
        val childConstraints = r1.a_2.a(
            constraints,
            0,
            if (p) r1.a_2.h(constraints) else Int.MAX_VALUE,
            0,
            maxHeight,
            5
        )
        val placeable = measurable.V(childConstraints)
        val width = kotlin.math.min(placeable.a, r1.a_2.h(constraints))
        val height = kotlin.math.min(placeable.b, r1.a_2.g(constraints))
        // The overflow is the child's size beyond the clipped size: a child 800 tall clipped to
        // 500 gives 300, and a child smaller than the bound gives 0.
        val scrollHeight = placeable.b - height
        val scrollWidth = placeable.a - width
        val scrollAxis = if (p) scrollHeight else scrollWidth

        val state = o!!
        val maxValue: w2_2 = state.d
        val value: w2_2 = state.a
        // The new maximum is stored first, and the current value is clamped to it below.
        maxValue.d(scrollAxis)
        // Clamp the current value without recording a snapshot read.
        val snapshot = androidx.compose.runtime.snapshots.h.a_2.a()
        val observer = snapshot?.e()
        val reentrantState = androidx.compose.runtime.snapshots.h.a_2.b(snapshot)
        try {
            // For example, a value of 400 with an overflow of 300 becomes 300; values at or below
            // the overflow are left unchanged.
            if (value.k() > scrollAxis) {
                value.d(scrollAxis)
            }
        } finally {
            // This step is in finally, so the previous snapshot state and observer come back even
            // if the write throws.
            androidx.compose.runtime.snapshots.h.a_2.e(snapshot, reentrantState, observer)
        }

        val scrollState = o!!
        val rtlSize = if (p) height else width
        // Stores the clipped size along the axis p selects into b.
        scrollState.b.d(rtlSize)

        // The reported size is the clipped one, and o1_2 gets this node, the overflow and the
        // placeable for placement.
        return androidx.compose.ui.graphics.b_2.l(scope, width, height, o1_2(this, scrollAxis, placeable))
    }
}
