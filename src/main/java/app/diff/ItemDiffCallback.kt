/*
 * DiffUtil callback for feed lists that matches items by their concrete type.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import tag.BannerItem
import tag.EpisodeOfTagById
import tag.FeedItem
import tag.ProgramOfTagById
import tag.TagsOfTagById

class ItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areContentsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean = oldItem == newItem

    /**
     * Any two items of the same subtype count as the same item, whatever their ids, so what
     * actually changed is left to areContentsTheSame. Because the when has no else branch, each
     * new FeedItem subtype needs a branch here.
     */
    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean =
        when (newItem) {
            is ProgramOfTagById -> oldItem is ProgramOfTagById
            is TagsOfTagById -> oldItem is TagsOfTagById
            is EpisodeOfTagById -> oldItem is EpisodeOfTagById
            is BannerItem -> oldItem is BannerItem
        }
}
