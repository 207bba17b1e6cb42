/*
 * Binding resets a recycled episode row by clearing its poster image and removing the click
 * listener from root2.
 */
package app.tags.ui

import app.analytics2.AnalyticsListener
import app.data.EpisodeItemBinding
import app.recycler.BaseViewHolder

class EpisodeViewHolder(
    val binding: EpisodeItemBinding,
    val tagByIdClickListener: AnalyticsListener,
) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.imgPoster.setImageDrawable(null)
        binding.root2.setOnClickListener(null)
    }
}
