/*
 * Moves the adapter's selection to row p0 and index p1, keeping the old row and index as previous
 * values.
 */
package co.cytadex.avatar.presentation.adapter

import kotlin.jvm.internal.Lambda

class AvatarParentAdapterOnCreateViewHolder1(private val adapter: AvatarParentAdapter) : Lambda<Unit>(2),
    (Int, Int) -> Unit {
    override fun invoke(p0: Int, p1: Int) {
        adapter.previousRow = adapter.currentRow
        adapter.lastSelectedIndex = adapter.selectedIndex
        // Notifies the old index before selectedIndex is overwritten, so both the old and the new
        // item get rebound.
        adapter.notifyItemChanged(adapter.lastSelectedIndex)
        adapter.currentRow = p0
        adapter.selectedIndex = p1
        adapter.notifyItemChanged(adapter.selectedIndex)
    }
}
