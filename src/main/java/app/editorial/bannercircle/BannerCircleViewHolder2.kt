/*
 * Holds one banner image view; bind removes its click listener and its image so nothing from the
 * previous banner remains.
 */
package app.editorial.bannercircle

import android.widget.ImageView
import androidx.compose.foundation.gestures.snapping.e_2
import app.recycler.BaseViewHolder

class BannerCircleViewHolder2(val binding: e_2) : BaseViewHolder(binding.a as ImageView) {
    override fun bind() {
        (binding.a as ImageView).setOnClickListener(null)
        (binding.b as ImageView).setImageDrawable(null)
    }
}
