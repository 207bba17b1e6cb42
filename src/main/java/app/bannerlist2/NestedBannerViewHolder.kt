/*
 * Shows a horizontal-or-other nested list of banner images inside one outer recycler row, with the
 * row's own RecyclerView as the item view. The holder owns a ListAdapter of Banner items that
 * makes one bare ImageView per banner, loads its picture and forwards taps to the optional
 * listener. The row's bind is empty, so the banners change only through lists submitted to
 * adapter.
 */
package app.bannerlist2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import co.cytadex.image.loadCenterCropImage
import com.jalvatec.kmp.productkids.domain.model.Banner
import net.jalvatec.R

/** A row holding a nested list of circle banners; a tap on one goes to [bannerClickListener]. */
class NestedBannerViewHolder(
    val recyclerView: RecyclerView,
    bannerClickListener: ((Banner) -> Unit)?,
) : BaseViewHolder(recyclerView) {
    val adapter = object : ListAdapter<Banner, BaseViewHolder>(object : DiffUtil.ItemCallback<Banner>() {
        // Rows count as the same banner when bannerID matches, so a reordered list moves existing
        // views instead of rebuilding them.
        override fun areItemsTheSame(oldItem: Banner, newItem: Banner) = oldItem.bannerID == newItem.bannerID
        // Contents compare with equals, so a rebind happens only when equals reports a change.
        override fun areContentsTheSame(oldItem: Banner, newItem: Banner) = oldItem == newItem
    }) {
        // Each child holder wraps a fresh ImageView with empty bind, since all binding happens in
        // onBindViewHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            object : BaseViewHolder(ImageView(parent.context)) {
                override fun bind() {}
            }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val banner = getItem(position)
            // The cast holds because onCreateViewHolder only ever creates ImageView holders.
            val image = holder.itemView as ImageView
            image.loadCenterCropImage(banner.imagePath, 0, R.drawable.ic_placeholder_tw_16_9_white, R.drawable.ic_placeholder_tw_16_9_white)
            // The listener is set on every bind, so a recycled view reports its current banner; a
            // null listener makes taps do nothing.
            image.setOnClickListener { bannerClickListener?.invoke(banner) }
        }
    }

    override fun bind() {}
}
