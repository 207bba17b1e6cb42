/*
 * Holds a channel row whose root and image are one ShapeableImageView. bind() clears that view's
 * click listener and drawable.
 */
package channels.ui

import app.recycler.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class ChannelBinding(val root: ShapeableImageView, val image: ShapeableImageView)

class ChannelViewHolder2(val binding: ChannelBinding): BaseViewHolder(binding.root) {
    override fun bind() {
        binding.root.setOnClickListener(null)
        binding.image.setImageDrawable(null)
    }
}
