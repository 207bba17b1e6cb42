package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The episode lists' rows are data classes: a row stands for the same item, and shows the same,
 * when it equals the old one.
 */
class EpisodeDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
