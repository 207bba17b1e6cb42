/*
 * Scroll state that forwards scroll, progress and delta calls to a DefaultScrollableState built
 * around itself. c reads h, which t_2.e builds from t1_2 tag 0 and which holds true when a.k() is
 * above zero; d reads g, built from s1_2.
 */
package androidx.compose.foundation

import androidx.compose.animation.core.o2_2
import androidx.compose.foundation.gestures.DefaultScrollableState
import app.di.definitions.DefinitionDispatcher

class u1_2(initialIndex: Int) : androidx.compose.foundation.gestures.o0_2 {

    @JvmField
    var e: Float = 0f

    @JvmField
    val a = androidx.compose.runtime.n1_2(initialIndex)

    @JvmField
    val b = androidx.compose.runtime.n1_2(0)

    @JvmField
    val c = androidx.compose.foundation.interaction.l_2()

    @JvmField
    val d = androidx.compose.runtime.n1_2(Int.MAX_VALUE)

    /**
     * Fields initialize in declaration order, so a, b, c and d already exist when this is passed
     * to r1_2, but g and h do not yet.
     */
    @JvmField
    val f: DefaultScrollableState = DefaultScrollableState(r1_2(this, 0))

    @JvmField
    val g = androidx.compose.runtime.t_2.e(s1_2(this, 0))

    @JvmField
    val h = androidx.compose.runtime.t_2.e(t1_2(this, 0))

    override suspend fun a(
        scrollPriority: MutatePriority,
        px: suspend androidx.compose.foundation.gestures.j0_2.() -> Unit,
    ) {
        f.a(scrollPriority, px)
    }

    override fun b(): Boolean {
        return f.b()
    }

    override fun c(): Boolean {
        return h.value as Boolean
    }

    override fun d(): Boolean {
        return g.value as Boolean
    }

    override fun e(delta: Float): Float {
        return f.e(delta)
    }

    companion object {
        @JvmField
        val i = androidx.compose.foundation.lazy.grid.j0_2(DefinitionDispatcher(1), o2_2(1))
    }
}
