/*
 * Holds a filter row's binding; bind only clears the row's click listener.
 */
package search.filter.adapter

import app.data.SimpleTextBinding
import app.recycler.BaseViewHolder

internal class FilterViewHolder(val binding: SimpleTextBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.root.setOnClickListener(null)
    }
}
