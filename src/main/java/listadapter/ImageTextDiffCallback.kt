/*
 * Tells DiffUtil that two EditorialEpisode rows are the same item when their episodeId values
 * match, and unchanged only when the whole objects are equal.
 */
package listadapter

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.EditorialEpisode

class ImageTextDiffCallback : DiffUtil.ItemCallback<EditorialEpisode>() {
    override fun areItemsTheSame(oldItem: EditorialEpisode, newItem: EditorialEpisode): Boolean {
        return oldItem.episodeId == newItem.episodeId
    }

    override fun areContentsTheSame(oldItem: EditorialEpisode, newItem: EditorialEpisode): Boolean {
        return oldItem == newItem
    }
}
