/*
 * Stateless measure policy. Measuring ignores the measurables and builds its result from two
 * values read out of the constraints plus the shared field b. Each of the four intrinsic methods
 * passes itself and its arguments to a matching helper in a_2.
 */
package androidx.compose.foundation.text

/**
 * سیاست اندازه‌گیری که یک چیدمان خالی با ابعاد برگرفته از قیود می‌سازد.
 */
object d1_2 : androidx.compose.ui.layout.f0_2 {
    /**
     * Built once from h2_2(3) and reused by every measure call, so no per-call allocation happens
     * here.
     */
    @JvmField
    val b = androidx.compose.animation.core.h2_2(3)

    override fun a(
        scope: androidx.compose.ui.layout.h0_2,
        measurables: List<androidx.compose.ui.layout.e0_2>,
        constraints: Long
    ): androidx.compose.ui.layout.g0_2 {
        return androidx.compose.ui.graphics.b_2.l(scope, r1.a_2.h(constraints), r1.a_2.g(constraints), b)
    }

    override fun b(intrinsics: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int {
        return androidx.compose.ui.graphics.a_2.l(this, intrinsics, measurables, size)
    }

    override fun c(intrinsics: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int {
        return androidx.compose.ui.graphics.a_2.m(this, intrinsics, measurables, size)
    }

    override fun d(intrinsics: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int {
        return androidx.compose.ui.graphics.a_2.n(this, intrinsics, measurables, size)
    }

    override fun e(intrinsics: androidx.compose.ui.layout.n_2, measurables: List<*>, size: Int): Int {
        return androidx.compose.ui.graphics.a_2.k(this, intrinsics, measurables, size)
    }
}
