/*
 * One frame of semanticsScrollBy: scrolls c by the change since a, converted to an offset, and
 * adds the consumed float to a.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref.FloatRef

class m0_2(
    @JvmField val a: FloatRef,
    @JvmField val b: r0_2,
    @JvmField val c: e0_2,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val value = p1 as Float
        val delta = value - a.element
        val offset = b.h(b.d(delta))
        val consumed = b.d(b.g(c.a(offset)))
        a.element += consumed
        return Unit
    }
}
