/*
 * Holds the binding for one menu row; its bind only clears the text view's click listener.
 */
package menu2

import app.recycler.BaseViewHolder
import app.data.MenuItemBinding

class MenuViewHolder(
    val binding: MenuItemBinding
): BaseViewHolder(binding.root) {

    override fun bind() {
        binding.txtSpaceMenu.setOnClickListener(null)
    }
}
