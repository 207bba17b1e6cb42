/*
 * Grid span lookup for a paged list. Every position spans one column, except the loading or failed
 * placeholder at spanIndex.
 */
package app.ui.episodes

import androidx.recyclerview.widget.GridLayoutManager
import io.github.farshidroohi.ItemState
import io.github.farshidroohi.b_2

/** Gives the empty loading/failed item at [spanIndex] a width of [loadingSpanSize] spans. */
class PagingSpanLookup(
    val state: b_2<Any>,
    val spanIndex: Int,
    val loadingSpanSize: Int
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Returns loadingSpanSize only when state.f is LOADING or FAILED, position equals spanIndex,
     * and state.e holds null at that index. For example, with spanIndex 10 and loadingSpanSize 3,
     * position 10 spans 3 while all other positions span 1.
     */
    override fun getSpanSize(position: Int): Int {
        val itemState = state.f
        if (itemState == ItemState.LOADING || itemState == ItemState.FAILED) {
            if (position == spanIndex && state.e.get(spanIndex) == null) {
                return loadingSpanSize
            }
        }
        return 1
    }
}
