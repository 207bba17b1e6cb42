/*
 * Lets DiffUtil match episodes by episodeId and treat them as unchanged only when fully equal.
 */
package wellalio

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.channel.episode.domian.model.Episode

class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
    override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean {
        // Two null ids also match.
        return oldItem.episodeId == newItem.episodeId
    }
}
