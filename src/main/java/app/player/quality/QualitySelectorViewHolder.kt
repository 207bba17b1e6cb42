/*
 * Holds one selector button; bind removes its click listener so an earlier option's click cannot
 * fire.
 */
package app.player.quality

import app.data.ButtonBinding
import app.recycler.BaseViewHolder

class QualitySelectorViewHolder<T>(val binding: ButtonBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.button.setOnClickListener(null)
    }
}
