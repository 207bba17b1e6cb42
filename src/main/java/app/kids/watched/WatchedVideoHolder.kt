/*
 * Holds one kids watched-video row; bind clears its poster and click listener so a reused row
 * keeps nothing stale.
 */
package app.kids.watched

import net.jalvatec.databinding.ItemInnerKidsWatchedVideosBinding
import app.recycler.BaseViewHolder

class WatchedVideoHolder(
    val binding: ItemInnerKidsWatchedVideosBinding,
) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.imgWatchedVideos.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
