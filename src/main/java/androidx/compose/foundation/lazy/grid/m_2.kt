/*
 * Collects the intervals of a lazy grid. The constructor hands this object to content. Each call
 * content makes to method b or method e wraps its arguments in an i_2 and appends it, with a
 * count, to the list in field b, which f returns. Flag c becomes true once method b has added a
 * single item.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.animation.core.e2_2
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.compose.foundation.lazy.layout.q_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

class m_2(
    content: (h0_2) -> Unit
) : q_2<i_2>(), h0_2 {

    @JvmField
    var c: Boolean = false

    @JvmField
    val a: l0_2 = l0_2(this)

    @JvmField
    val b: m1_2<i_2> = m1_2<i_2>()

    /**
     * This runs only after fields a and b are set up, because content appends to field b through
     * methods b and e.
     */
    init {
        content(this)
    }

    override fun b(span: (Any?) -> Any?, content: ComposableLambdaImpl) {
        val spanLambda = j_2(span, 0)
        val contentType = e2_2(3)
        val itemLambda = l_2(content)
        val itemContent = ComposableLambdaImpl(-291643851, itemLambda, true)
        val interval = i_2(null, spanLambda, contentType, itemContent)
        b.a(1, interval)
        c = true
    }

    override fun e(
        count: Int,
        key: ((Any?) -> Any?)?,
        contentType: (Any?) -> Any?,
        itemContent: ComposableLambdaImpl
    ) {
        val interval = i_2(key, d, contentType, itemContent)
        b.a(count, interval)
    }

    override fun f(): m1_2<i_2> {
        return b
    }

    companion object {
        // Default span used for items added without their own span.
        @JvmField
        val d: k_2 = k_2(0)
    }
}
