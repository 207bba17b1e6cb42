/*
 * Inflates one circular banner image for each Banner and binds it. Binding loads the banner image
 * with a circle placeholder and wires a debounced click that passes the listener, the item and the
 * holder to ShortsActionLambda. onItemClick is read at bind time, so set it before items are
 * submitted.
 */
package app.editorial.bannercircle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.gestures.snapping.e_2
import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.image.loadDrawable
import co.cytadex.shorts.presentation.ShortsActionLambda
import editorial.adapter.AdsCallbacks
import net.jalvatec.R

class BannerCircleAdapter(
    diffCallback: DiffUtil.ItemCallback<Banner>,
) : BaseListAdapter<Banner, BannerCircleViewHolder2>(diffCallback) {

    var onItemClick: AdsCallbacks? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BannerCircleViewHolder2 {
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.item_inner_banner_circle, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be an ImageView, and any other root type fails this cast.
        val imageView = view as ImageView
        val binding = e_2(imageView, imageView)
        return BannerCircleViewHolder2(binding)
    }

    override fun onBindViewHolder(
        holder: BannerCircleViewHolder2,
        position: Int,
    ) {
        val item = currentList[position]
        // The listener is captured on each bind, so reassigning onItemClick later reaches only
        // rows bound after that.
        val listener = onItemClick
        holder.apply {
            (binding.b as ImageView).loadDrawable(
                item?.imageUrl,
                placeholder = R.drawable.ic_placeholder_tw_circle_black,
                error = R.drawable.ic_placeholder_tw_circle_black,
            )
            (binding.a as ImageView).setOnDebouncedClickListener(
                ShortsActionLambda(listener, item, holder, 2),
            )
        }
    }
}
