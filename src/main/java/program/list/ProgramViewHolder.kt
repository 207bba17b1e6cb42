/*
 * Holds a row's binding; bind clears the poster and click listener so reused rows keep no old
 * state.
 */
package program.list

import app.recycler.BaseViewHolder
import binding.ItemProgramInnerBinding

class ProgramViewHolder(
    val binding: ItemProgramInnerBinding
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.apply {
            imgProgramPoster.setImageDrawable(null)
            root.setOnClickListener(null)
        }
    }
}
