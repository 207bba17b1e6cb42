/*
 * Holds one interval of lazy list content: the per-index key and content-type functions plus the
 * composable item, with key and type returning the stored functions unchanged.
 */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.internal.ComposableLambda

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class i_2(
    @JvmField val keyForIndex: (Int) -> Any,
    @JvmField val typeForIndex: (Int) -> Any,
    @JvmField val item: ComposableLambda,
) : androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval {
    override val key: (Int) -> Any get() {
        return keyForIndex
    }

    override val type: (Int) -> Any get() {
        return typeForIndex
    }
}
