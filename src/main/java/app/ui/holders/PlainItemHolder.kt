/*
 * View holder for a plain text row, and its bind does nothing.
 */
package app.ui.holders

import app.data.SimpleTextBinding
import app.recycler.BaseViewHolder

internal class PlainItemHolder(
    val binding: SimpleTextBinding
) : BaseViewHolder(binding.root) {

    override fun bind() = Unit
}
