/*
 * Resets the card's image and click listener so a reused holder keeps neither the old picture nor
 * the old handler; HeroInnerAdapter's onBindViewHolder sets both again.
 */
package app.hero.section

import app.recycler.BaseViewHolder
import databinding.ItemInnerHeroSectionBinding

class HeroInnerViewHolder(
    val binding: ItemInnerHeroSectionBinding
) : BaseViewHolder(binding.root) {
    override fun bind() {
        with(binding) {
            imgEpisode.setImageDrawable(null)
            root.setOnClickListener(null)
        }
    }
}
