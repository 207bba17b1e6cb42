/*
 * Uses the same layout as ImageItemHolder, and bind likewise clears the poster drawable and the
 * root click listener.
 */
package app.ui.holders

import app.data.ItemEpisodesByTagBinding
import app.recycler.BaseViewHolder

internal class PosterItemHolder(
    val binding: ItemEpisodesByTagBinding
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.poster.setImageDrawable(null)
        binding.itemRoot.setOnClickListener(null)
    }
}
