/*
 * Wraps a TextItemBinding; bind() sets its text view's text to null.
 */
package listadapter

import app.recycler.BaseViewHolder
import textbinding.TextItemBinding

class TextViewHolder(
    val binding: TextItemBinding,
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.text.text = null
    }
}
