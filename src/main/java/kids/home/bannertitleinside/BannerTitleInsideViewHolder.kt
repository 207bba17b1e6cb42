/*
 * Holds the binding for one banner card; bind() clears its image and click listener before
 * onBindViewHolder sets them again.
 */
package kids.home.bannertitleinside

import app.recycler.BaseViewHolder
import databinding.BannerTitleInsideBinding

class BannerTitleInsideViewHolder(
    val binding: BannerTitleInsideBinding
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.imgBanner.setImageDrawable(null) // Clear image view
        binding.root.setOnClickListener(null) // Remove click listener
    }
}
