/*
 * Handles one frame of the decay fling. It scrolls b by the change from the value held in a, then
 * updates a and writes into c the float computed from scope.f, which performFling returns. When
 * delta and consumed differ by more than half a pixel, it calls scope.a().
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.g_2
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.math.abs

class j_2(
    @JvmField val a: FloatRef,
    @JvmField val b: j0_2,
    @JvmField val c: FloatRef,
    @JvmField val d: DefaultFlingBehavior,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as g_2<*, *>
        val value = (scope.e.value as Number).toFloat()
        val delta = value - a.element
        val consumed = b.scrollBy(delta)
        a.element = (scope.e.value as Number).toFloat()
        c.element = ((scope.a.b() as (Any?) -> Any?).invoke(scope.f) as Number).toFloat()
        // Stop the animation once the scroll no longer consumes the whole delta.
        if (abs(delta - consumed) > 0.5f) {
            scope.a()
        }
        return Unit
    }
}
