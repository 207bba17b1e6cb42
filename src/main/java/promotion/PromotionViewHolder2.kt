/*
 * Holds the view binding for one promotion row; bind() only clears the root's click listener.
 */
package promotion

import app.recycler.BaseViewHolder
import databinding.ItemInnerPromotionVerticalBinding

class PromotionViewHolder2(val binding: ItemInnerPromotionVerticalBinding) : BaseViewHolder(binding.root) {


    override fun bind() {
        binding.root.setOnClickListener(null
        )
    }
}
