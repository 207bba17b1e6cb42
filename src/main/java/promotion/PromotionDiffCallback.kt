package promotion

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner2

class PromotionDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Non-Banner2 items throw ClassCastException. Contents are compared with Banner2.equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Banner2).equals(newItem as Banner2)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two items count as the same row when their bannerId values are equal.
        return (oldItem as Banner2).bannerId == (newItem as Banner2).bannerId
    }
}
