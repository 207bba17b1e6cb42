/*
 * Lets a view holder expose the LayoutManager whose state ViewStateAdapter saves and restores.
 */
package ui.recycler

import androidx.recyclerview.widget.RecyclerView

interface LayoutManagerProvider {
    fun getLayoutManager2(): RecyclerView.LayoutManager?
}
