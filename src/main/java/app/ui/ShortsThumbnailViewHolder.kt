/*
 * Holds a shorts thumbnail row whose root must be a ConstraintLayout. bind clears the image so a
 * recycled row does not keep the earlier thumbnail.
 */
package app.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cytadex.shorts.presentation.player.VastItemBinding
import app.recycler.BaseViewHolder

class ShortsThumbnailViewHolder(val binding: VastItemBinding) :
    BaseViewHolder(binding.rootLayout as ConstraintLayout) {

    override fun bind() {
        (binding.thumbnailImage as ImageView).setImageDrawable(null)
    }
}
