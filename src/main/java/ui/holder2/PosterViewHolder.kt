/*
 * bind blanks the avatar by clearing its drawable and click listener. onClick and onLongClick are
 * only held as properties here.
 */
package ui.holder2

import app.callback.StringConsumer
import app.recycler.BaseViewHolder
import bindings.AvatarChildRowBinding

class PosterViewHolder(
    val binding: AvatarChildRowBinding,
    val onClick: StringConsumer,
    val onLongClick: (Int) -> Unit
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.apply {
            avatar.setImageDrawable(null)
            avatar.setOnClickListener(null)
        }
    }
}
