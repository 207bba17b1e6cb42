/*
 * Recomputes LinearLayoutManager's first and last, complete and partial visible positions from
 * on-screen pixel coordinates instead of the layout's own bounds. Each of the four overrides scans
 * children from one end with findVisibleChild and maps the first match to its adapter position. It
 * returns -1, RecyclerView's NO_POSITION value, when no child matches. findVisibleChild compares
 * each child's screen location with its parent's global visible rectangle, along the axis given by
 * orientation.
 */
package co.cytadex.recyclerview.layoutmanager

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [FixedForAppBarLinearLayoutManager] is a variation of [LinearLayoutManager] which adjusts
 * the calculation of visible items when within an AppBarLayout. It ensures that the calculation
 * of visible items takes into account the position of the layout within the screen to avoid
 * inconsistencies that can arise in a RecyclerView within an AppBarLayout.
 */
class FixedForAppBarLinearLayoutManager : LinearLayoutManager(null) {

    override fun findFirstCompletelyVisibleItemPosition(): Int {
        val childCount = getChildCount()
        val view = findVisibleChild(
            start = 0,
            end = childCount,
            completelyVisible = true
        )
        return if (view == null) -1 else getPosition(view)
    }

    override fun findFirstVisibleItemPosition(): Int {
        val childCount = getChildCount()
        val view = findVisibleChild(
            start = 0,
            end = childCount,
            completelyVisible = false
        )
        return if (view == null) -1 else getPosition(view)
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        val childCount = getChildCount()
        val view = findVisibleChild(
            start = childCount - 1,
            end = -1,
            completelyVisible = true
        )
        return if (view == null) -1 else getPosition(view)
    }

    override fun findLastVisibleItemPosition(): Int {
        val childCount = getChildCount()
        val view = findVisibleChild(
            start = childCount - 1,
            end = -1,
            completelyVisible = false
        )
        return if (view == null) -1 else getPosition(view)
    }

    /**
     * Walks child indices from start toward end (exclusive), stepping +1 when end is larger and -1
     * otherwise, and returns the first child that passes the test, or null once end is reached.
     * Example: start = childCount - 1, end = -1 scans from the last child down to index 0.
     */
    fun findVisibleChild(start: Int, end: Int, completelyVisible: Boolean): View? {
        val incrementor = if(end > start) 1 else -1
        var i = start
        while (true) {
            if (i == end) return null
            val child = getChildAt(i)
            if (child == null) {
                continue
            }
            val locationOnScreen = IntArray(2)
            child.getLocationOnScreen(locationOnScreen)
            val parent = child.parent as View
            val visibleRect = Rect()
            // getGlobalVisibleRect gives only the part of the parent not clipped by its ancestors,
            // so a parent partly hidden by an app bar yields a smaller bound.
            parent.getGlobalVisibleRect(visibleRect)
            if (orientation == HORIZONTAL) {
                val childStart = locationOnScreen[0]
                val childEnd = childStart + child.width
                val isVisible = if(completelyVisible) childStart >= visibleRect.left && childEnd <= visibleRect.right
                            else childStart <= visibleRect.right && childEnd >= visibleRect.left
                if(isVisible) return child
            }
            else {
                val childTop = locationOnScreen[1]
                val childBottom = childTop + child.height
                val isVisible = if(completelyVisible) childTop >= visibleRect.top && childBottom <= visibleRect.bottom
                                else childTop <= visibleRect.bottom && childBottom >= visibleRect.top
                if (isVisible) return child
            }
            i += incrementor
        }
    }
}
