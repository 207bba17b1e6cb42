/*
 * Delegates drawing to a CacheDrawModifierNodeImpl built at construction around l_2(this, 0),
 * which passes this node to the draw block. That delegate is passed to Q1 and kept in u for the
 * node's lifetime. r, s and t are mutable.
 */
package androidx.compose.foundation

import androidx.compose.ui.draw.CacheDrawModifierNodeImpl

/**
 * Delegating node that draws through a cached draw block created from [l_2].
 */
class q_2(
    r: Float,
    s: androidx.compose.ui.graphics.f1_2,
    t: androidx.compose.ui.graphics.e1_2,
) : androidx.compose.ui.node.h(), androidx.compose.ui.node.b1_2 {

    @JvmField
    var q: i_2? = null

    @JvmField
    var r: Float = r

    @JvmField
    var s: androidx.compose.ui.graphics.y_2 = s

    @JvmField
    var t: androidx.compose.ui.graphics.e1_2 = t

    @JvmField
    val u: androidx.compose.ui.draw.c_2

    init {
        val drawBlock = l_2(this, 0)
        val impl = CacheDrawModifierNodeImpl(androidx.compose.ui.draw.d_2(), drawBlock)
        // The delegate is created and handed to Q1 inside init, so every instance has it before
        // any other member runs.
        Q1(impl)
        u = impl
    }

    override fun B(): Boolean = false

    override fun D1(): Boolean = false

    override fun Z(): Boolean = false

    /**
     * Empty, so this node adds no semantics properties.
     */
    override fun r1(scope: androidx.compose.ui.semantics.z_2) {}

    override fun x1(): Boolean = false
}
