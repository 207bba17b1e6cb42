/*
 * Binding blanks the poster image and removes the click listener from the item root, so a reused
 * cell starts empty.
 */
package app.viewholder

import app.data.ItemEpisodesByTagBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class GridViewHolder(
    val binding: ItemEpisodesByTagBinding,
    val listener: EpisodeActions?,
    val spanCount: Int
) : BaseViewHolder(binding.root) {

    override fun bind() {

        binding.poster.setImageDrawable(null)
        binding.itemRoot.setOnClickListener(null)
    }
}
