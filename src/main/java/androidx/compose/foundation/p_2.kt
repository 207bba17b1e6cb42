/*
 * Runs as a draw callback: it moves the drawing origin by a's a and b fields, draws b's element
 * through g_2.n with c and d, then moves the origin back. Because b is an ObjectRef, the element
 * is read each time the callback runs, not when the object is built.
 */
package androidx.compose.foundation

import kotlin.jvm.internal.Ref

/**
 * Draw block that translates the canvas by [a] while drawing the element held by [b].
 */
class p_2(
    @JvmField val a: r0.d_2,
    @JvmField val b: Ref.ObjectRef<*>,
    @JvmField val c: Long,
    d: androidx.compose.ui.graphics.u_2,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    @JvmField
    val d: androidx.compose.ui.graphics.f0_2 = d

    override fun invoke(ctx: Any?): Any? {
        val shapeRef = b
        val shadowColor = c
        val layerPaint = d
        val scope = ctx as s0.b_2
        scope.z1()

        val padding = a
        val left = padding.a
        val top = padding.b
        scope.i1().a.j(left, top)
        try {
            androidx.compose.animation.g_2.n(
                scope,
                shapeRef.element as androidx.compose.ui.graphics.p0_2,
                shadowColor,
                0L,
                0.0f,
                layerPaint,
                0,
                890
            )
        } finally {
            // This step is in finally, so the origin is moved back even if drawing throws: a shift
            // of (8, 4) is undone by (-8, -4).
            scope.i1().a.j(-left, -top)
        }
        return qv.q_2.a
    }
}
