package androidx.compose.foundation.lazy

import androidx.compose.runtime.internal.ComposableLambda

/**
 * Key and type lookups return the stored functions unchanged.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class i_2(
    @JvmField val a: (Int) -> Any,
    @JvmField val b: (Int) -> Any,
    @JvmField val c: ComposableLambda,
) : androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval {
    override val key: (Int) -> Any get() {
        return a
    }

    override val type: (Int) -> Any get() {
        return b
    }
}
