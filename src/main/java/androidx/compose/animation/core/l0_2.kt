/*
 * Keeps the transition and child from k0_2's mode 0; b() hands the child to a.a.j.
 */
package androidx.compose.animation.core

class l0_2(
    @JvmField val a: InfiniteTransition,
    @JvmField val b: InfiniteTransition.a_2,
) : androidx.compose.runtime.h0_2 {

    override fun b() {
        a.a.j(b)
    }
}
