/*
 * Shows banners as circular images in a list and diffs them with BannerDiffCallback by default.
 * onCreateViewHolder inflates one ImageView and wraps it in a StreamBinding as both primary and
 * secondary. onBindViewHolder loads the banner image into the secondary view and sends clicks on
 * the primary view to the KidsHomeListener held in gridState.
 */
package app.bannerlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.data.StreamBinding
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.image.loadDrawable
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener

class KidsBannerAdapter(diffCallback: DiffUtil.ItemCallback<Banner>) :
    BaseListAdapter<Banner, BannerViewHolder>(diffCallback) {

    /**
     * Uses BannerDiffCallback and keeps the listener that receives banner clicks.
     */
    constructor(listener: KidsHomeListener) : this(BannerDiffCallback()) {
        gridState = listener
    }

    var gridState: KidsHomeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.item_inner_banner_circle_kids,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The layout root must be an ImageView, or this cast throws.
        val imageView = view as ImageView

        // One ImageView serves as primary, the click target, and as secondary, the image target.
        return BannerViewHolder(
            StreamBinding(
                imageView,
                imageView,
                3
            )
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val bannerViewHolder = holder as BannerViewHolder
        val banner = currentList[position]
        // The listener is read at bind time, so a later gridState change only reaches holders
        // bound after it.
        val clickTarget = gridState

        val imageView = bannerViewHolder.binding.secondary as ImageView
        val placeHolder = R.drawable.ic_placeholder_tw_circle_white
        imageView.loadDrawable(
            banner?.imageUrl,
            placeHolder,
            placeHolder
        )

        val bannerView = bannerViewHolder.binding.primary as ImageView
        // bindingAdapterPosition is read when the click fires, so it gives the holder's position
        // at that moment, not at bind time.
        bannerView.setOnDebouncedClickListener(
            { clickTarget?.onEpisodeClick(banner, bannerViewHolder.bindingAdapterPosition) }
        )

    }
}
