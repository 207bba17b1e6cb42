/*
 * Holds an ImageTextItemBinding for one row; its bind() clears the image drawable and removes the
 * click listener.
 */
package listadapter

import app.recycler.BaseViewHolder
import imagetextbinding.ImageTextItemBinding

class ImageTextViewHolder(
    val binding: ImageTextItemBinding,
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.image.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
