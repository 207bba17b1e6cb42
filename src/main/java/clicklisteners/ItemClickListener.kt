package clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.EditorialEpisode
import editorial.adapter.AdsCallbacks

/**
 * Written from its callers, the editorial episode rows of `listadapter.ImageTextAdapter` and `app.hero.section.HeroInnerAdapter`
 * (there `AdsController`): a click hands the bound episode and its place in the list to the callbacks' `onEpisodeClick`.
 */
class ItemClickListener(
    private val itemClickListener: AdsCallbacks?,
    private val item: EditorialEpisode,
    private val holder: RecyclerView.ViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemClickListener?.onEpisodeClick(item, holder.bindingAdapterPosition)
    }
}
