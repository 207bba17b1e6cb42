/*
 * Holds the row binding; bind clears the row's image and click listener, so no earlier item's
 * picture or handler stays attached.
 */
package ui.adapter

import app.recycler.BaseViewHolder
import databinding.ImageTextItemBinding

internal class ProgramViewHolder2(val binding: ImageTextItemBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.apply {
            ivProgram.setImageDrawable(null)
            root.setOnClickListener(null)
        }
    }
}
