package menu2

import app.recycler.BaseViewHolder
import com.jalvatec.payment.common.PaymentCommonHelper

class MenuViewHolder(
    val binding: PaymentCommonHelper
): BaseViewHolder(binding.root) {

    /**
     * Drops the click listener; MenuAdapter's onBindViewHolder sets a fresh one for the current
     * item.
     */
    override fun bind() {
        binding.txtSpaceMenu.setOnClickListener(null)
    }
}
