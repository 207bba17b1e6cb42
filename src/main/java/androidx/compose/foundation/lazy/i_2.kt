package androidx.compose.foundation.lazy

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Key and type lookups return the stored functions unchanged.
 */
class i_2(
    @JvmField val a: (Int) -> Any,
    @JvmField val b: (Int) -> Any,
    @JvmField val c: ComposableLambdaImpl,
) : androidx.compose.foundation.lazy.layout.q_2.a_2 {
    override fun getKey(): (Int) -> Any {
        return a
    }

    override fun getType(): (Int) -> Any {
        return b
    }
}
