/*
 * Matches old and new IndexedItem entries for list diffing. a compares whole items with ==. b
 * treats title, see-more and recommendation rows as the same whenever their class matches, and
 * episode rows as the same only when their episodeId values are equal.
 */
package ui.episodes

import androidx.recyclerview.widget.DiffUtil
import app.epg.EpisodeItem
import app.epg.EpisodeOfProgramItem
import app.epg.IndexedItem
import app.epg.ProgramTitleItem
import app.epg.RecommendItem
import app.epg.SeeMoreOfProgramItem

class EpisodeDiffCallback : DiffUtil.ItemCallback<IndexedItem>() {
    override fun a(oldItem: IndexedItem, newItem: IndexedItem) = oldItem == newItem
    /**
     * Episode items whose episodeId is null on both sides count as the same, since null == null is
     * true. Items of different classes never match.
     */
    override fun b(oldItem: IndexedItem, newItem: IndexedItem) = when (newItem) {
        is ProgramTitleItem -> oldItem is ProgramTitleItem

        is EpisodeOfProgramItem -> oldItem is EpisodeOfProgramItem && newItem.episode?.episodeId == oldItem.episode?.episodeId

        is SeeMoreOfProgramItem -> oldItem is SeeMoreOfProgramItem

        is RecommendItem -> oldItem is RecommendItem

        is EpisodeItem -> oldItem is EpisodeItem && newItem.episode?.episodeId == oldItem.episode?.episodeId
    }
}
