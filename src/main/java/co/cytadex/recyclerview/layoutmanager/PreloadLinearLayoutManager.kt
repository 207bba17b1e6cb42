/*
 * On top of LinearLayoutManager's own prefetching, registers one more position just past the edge
 * child in the scroll direction. Being final, the override cannot be replaced by subclasses.
 */
package co.cytadex.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class PreloadLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    final override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry
    ) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
        // With no children there is no edge child, and with no movement there is no direction.
        if (childCount == 0 || (dx == 0 && dy == 0)) return

        val delta = if (dx > 0 || dy > 0) 1 else -1
        // Any positive dx or dy counts as forward, so the last child is the edge; otherwise the
        // first child is used.
        val recyclerView = getChildAt(if (delta == -1) 0 else childCount - 1)!!
        // Example: last child at position 19 while scrolling down gives 20, added only if
        // itemCount exceeds 20.
        val nextPosition = getPosition(recyclerView) + delta

        // The adjacent position is registered only when it lies within the adapter.
        if (nextPosition >= 0 && nextPosition < state.itemCount) {
            layoutPrefetchRegistry.addPosition(nextPosition, 0)
        }
    }
}
