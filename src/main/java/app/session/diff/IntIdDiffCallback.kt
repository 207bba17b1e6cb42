package app.session.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs plain Int items, which count as the same item exactly when they have equal values.
 */
class IntIdDiffCallback : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents match under the same test as identity.
     */
    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
}
