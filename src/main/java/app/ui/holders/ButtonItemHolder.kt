/*
 * View holder whose bind only clears the show-more button's click listener, leaving it without a
 * handler.
 */
package app.ui.holders

import app.data.ShowMoreBinding
import app.recycler.BaseViewHolder

internal class ButtonItemHolder(
    val binding: ShowMoreBinding
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.showMoreButton.setOnClickListener(null)
    }
}
