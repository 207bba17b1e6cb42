/*
 * Tells list diffing that two episodes are the same row when their episodeId matches, and that a
 * row needs no rebind only when the episodes are equal.
 */
package app.channel.episodes

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.channel.episode.domian.model.Episode

class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
    override fun areContentsTheSame(
        oldItem: Episode,
        newItem: Episode,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: Episode,
        newItem: Episode,
    ): Boolean {
        return oldItem.episodeId == newItem.episodeId
    }
}
