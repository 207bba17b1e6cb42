/*
 * Tells DiffUtil that two SerialProduct entries are the same item when their contentIds match, and
 * unchanged when they are equal by equals.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import app.movie.model.SerialProduct

class NavItemDiffCallback: DiffUtil.ItemCallback<SerialProduct>() {
    override fun areContentsTheSame(oldItem: SerialProduct, newItem: SerialProduct): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SerialProduct, newItem: SerialProduct): Boolean {
        return oldItem.contentId == newItem.contentId
    }
}
