/*
 * Plain equality serves as both identity and content check, so two equal strings are treated as
 * the same row.
 */
package listadapter

import androidx.recyclerview.widget.DiffUtil

class TextDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
