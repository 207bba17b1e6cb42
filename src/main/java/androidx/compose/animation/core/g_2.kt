/*
 * Bundles the data for one animation run: the initial value and a true flag, each wrapped by
 * t_2.f, a velocity vector passed through p_2.m, the given last frame time, and h starting at
 * Long.MIN_VALUE.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.p1_2
import androidx.compose.runtime.t_2

class g_2<T, V : AnimationVector>(initialValue: T, @JvmField val a: TwoWayConverter<T, V>, initialVelocityVector: V, lastFrameTimeNanos: Long, @JvmField val b: T, @JvmField val c: Long, @JvmField val d: () -> Unit) {
    @JvmField val e: p1_2<T>
    @JvmField var f: V
    @JvmField var g: Long
    @JvmField var h: Long
    @JvmField val i: p1_2<Boolean>

    init {
        e = t_2.f(initialValue)
        f = p_2.m(initialVelocityVector) as V
        g = lastFrameTimeNanos
        h = Long.MIN_VALUE
        i = t_2.f(true)
    }

    /**
     * Clears flag i before invoking d, so d already sees i as false.
     */
    fun a() {
        i.value = false
        d.invoke()
    }
}
