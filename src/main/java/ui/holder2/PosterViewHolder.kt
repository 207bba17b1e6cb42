package ui.holder2

import androidx.compose.animation.core.c1_2
import app.callback.StringConsumer
import app.recycler.BaseViewHolder
import databinding.AvatarChildRowBinding

class PosterViewHolder(
    private val binding: AvatarChildRowBinding,
    private val listener: StringConsumer,
    private val animationSpec: c1_2
) : BaseViewHolder(binding.root) {

    /**
     * Clearing the image and click handler keeps a recycled row from showing a stale poster or
     * firing an old callback.
     */
    override fun bind() {
        binding.apply {
            image.setImageDrawable(null)
            image.setOnClickListener(null)
        }
    }
}
