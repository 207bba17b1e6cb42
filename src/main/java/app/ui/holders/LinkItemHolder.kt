/*
 * View holder whose bind only removes the click listener from binding.first.
 */
package app.ui.holders

import app.data.ReplayHolder
import app.recycler.BaseViewHolder

internal class LinkItemHolder(
    val binding: ReplayHolder
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.first.setOnClickListener(null)
    }
}
