/*
 * Treats two watched videos as the same row when their contentId matches, and as unchanged when
 * WatchedVideos.equals holds.
 */
package app.kids.watched

import androidx.recyclerview.widget.DiffUtil
import app.myvideos.model.WatchedVideos

class ItemDiffCallback : DiffUtil.ItemCallback<WatchedVideos>() {
    override fun areItemsTheSame(
        oldItem: WatchedVideos,
        newItem: WatchedVideos,
    ): Boolean = oldItem.contentId == newItem.contentId

    override fun areContentsTheSame(
        oldItem: WatchedVideos,
        newItem: WatchedVideos,
    ): Boolean = oldItem.equals(newItem)
}
