/*
 * Wraps an episode row's binding plus the corner radius captured when it was created; its bind()
 * does not fill the row but clears the image and the click listener.
 */
package kids.home.ui

import android.widget.ImageView
import android.widget.LinearLayout
import app.recycler.BaseViewHolder
import ui.binding.EpisodeItemBinding

class KidEpisodeViewHolder(

    val binding: EpisodeItemBinding,

    val imageRadius: Int?

) : BaseViewHolder(binding.rootView as LinearLayout) {



    override fun bind() {

        (binding.image as ImageView).setImageDrawable(null)

        (binding.rootView as LinearLayout).setOnClickListener(null)

    }



}
