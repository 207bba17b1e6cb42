package app.bannerlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.lazy.grid.j_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.data.StreamBinding
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import co.cytadex.general.utils.setOnDebouncedClickListener
import co.cytadex.image.loadDrawable
import net.jalvatec.R

class KidsBannerAdapter(diffCallback: DiffUtil.ItemCallback<Banner>) :
    BaseListAdapter<Banner>(diffCallback) {

    // Unsupported: a diff callback has to be supplied.
    constructor() : this(throw NullPointerException())

    var gridState: j_2? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A previously set inflater is reused. Otherwise one comes from the parent's context.
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        // attachToRoot stays false because RecyclerView adds item views itself.
        val view = layoutInflater.inflate(
            R.layout.item_inner_banner_circle_kids,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The layout root must be an ImageView. The same view fills both slots of the binding.
        val imageView = view as ImageView

        return BannerViewHolder(
            StreamBinding(
                imageView,
                imageView,
                3
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerViewHolder = holder as BannerViewHolder
        val banner = differ.currentList[position]
        // gridState is read at bind time, so a value assigned later does not reach items already
        // bound.
        val clickTarget = gridState

        val imageView = bannerViewHolder.binding.secondary as ImageView
        val placeHolder = R.drawable.ic_placeholder_tw_circle_white
        // The same drawable is passed for both placeholder arguments.
        loadDrawable(
            imageView,
            banner?.imageUrl,
            placeHolder,
            placeHolder
        )

        val bannerView = bannerViewHolder.binding.primary as ImageView
        bannerView.setOnDebouncedClickListener(
            BannerClickListener(
                clickTarget,
                banner,
                bannerViewHolder
            )
        )

    }
}
