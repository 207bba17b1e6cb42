/*
 * Holds a tab's binding; calling bind clears the root's click listener.
 */
package app.tabs

import bindings.TabBinding
import app.recycler.BaseViewHolder

class TabViewHolder(
    val binding: TabBinding,
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.root.setOnClickListener(null)
    }
}
