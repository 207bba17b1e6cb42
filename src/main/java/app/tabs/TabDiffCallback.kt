/*
 * Matches tabs by title, so two tabs with equal titles, including two null titles, count as the
 * same item; contents are compared by full equality.
 */
package app.tabs

import androidx.recyclerview.widget.DiffUtil
import app.epg.EpisodeTabData

class TabDiffCallback : DiffUtil.ItemCallback<EpisodeTabData>() {
    override fun areItemsTheSame(
        oldItem: EpisodeTabData,
        newItem: EpisodeTabData,
    ): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(
        oldItem: EpisodeTabData,
        newItem: EpisodeTabData,
    ): Boolean = oldItem == newItem
}
