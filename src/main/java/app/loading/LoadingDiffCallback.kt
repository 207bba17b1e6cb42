/*
 * Treats two footer states as the same item only when they are equal, so any change in state
 * replaces the row.
 */
package app.loading

import androidx.recyclerview.widget.DiffUtil

class LoadingDiffCallback : DiffUtil.ItemCallback<Boolean>() {
    override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
        return oldItem == newItem
    }
}
