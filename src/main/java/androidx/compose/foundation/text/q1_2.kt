/*
 * Implements the layout contract f0_2 for an object holding a Boolean supplier. Its a method
 * passes b_2.l the scope, two values taken from the packed constraints by r1.a_2.h and r1.a_2.g,
 * and a t1_2 built from 1, the measurables and this. The four Int methods each forward straight to
 * an a_2 helper with this. The supplier a is never read in this class and reaches other code only
 * through this.
 */
package androidx.compose.foundation.text

class q1_2(
    @JvmField val a: kotlin.jvm.functions.Function0<Boolean>
) : androidx.compose.ui.layout.f0_2 {
    override fun a(
        scope: androidx.compose.ui.layout.h0_2,
        measurables: List<androidx.compose.ui.layout.e0_2>,
        constraints: Long
    ): androidx.compose.ui.layout.g0_2 = androidx.compose.ui.graphics.b_2.l(
        scope,
        r1.a_2.h(constraints),
        r1.a_2.g(constraints),
        androidx.compose.animation.core.t1_2(1, measurables, this)
    )

    override fun b(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.l(this, scope, measurables, size)

    override fun c(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.m(this, scope, measurables, size)

    override fun d(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.n(this, scope, measurables, size)

    override fun e(scope: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int =
        androidx.compose.ui.graphics.a_2.k(this, scope, measurables, size)
}
