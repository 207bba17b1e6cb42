/*
 * Shows ProductByTag items as episode cards in a RecyclerView, each built from
 * item_collection_episode and held in a ThumbnailViewHolder via EpisodeItemBinding. When the
 * adapter is attached, it reads a dimension into itemSpacing, which each bind uses as the image
 * corner radius. Detaching clears that value. Tapping a card reports the item's contentId,
 * persianTitle and current adapter position to onItemClick.
 */
package app.collection.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.recycler.BaseListAdapter
import app.ui.thumbnail2.ThumbnailViewHolder
import co.cytadex.image.loadCenterCropImage
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import databinding.EpisodeItemBinding
import net.jalvatec.R
import productdiff.ProductByTagDiffCallback

open class EpisodeAdapter(
    private val onItemClick: (String, String, Int) -> Unit,
    @ColorInt private val textColor: Int
) :
    BaseListAdapter<ProductByTag, ThumbnailViewHolder>(diffCallback = ProductByTagDiffCallback()) {

    /**
     * Null until the adapter is attached and again after it is detached, so a bind outside that
     * window falls back to radius 0.
     */
    private var itemSpacing: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // getDimension returns pixels as a Float and toInt truncates, so 12.8 becomes 12.
        itemSpacing =
            recyclerView.resources.getDimension(R.dimen._wpp0_8).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection_episode, parent, false)
        // Binds the item views; the first missing one is reported by its resource name
        var missingId = R.id.img_banner
        val banner = ViewBindings.findChildViewById<ImageView>(view, R.id.img_banner)
        if (banner != null) {
            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            val itemLayout = view as LinearLayout
            missingId = R.id.txt_subtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.txt_subtitle)
            if (subtitle != null) {
                missingId = R.id.txt_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.txt_title)
                if (title != null) {
                    // The root view is passed twice, as both the binding root and its itemLayout,
                    // so clicks land on the whole card.
                    val binding = EpisodeItemBinding(itemLayout, banner, itemLayout, subtitle, title)
                    return ThumbnailViewHolder(binding, textColor)
                }
            }
        }
        // missingId holds the last ID tried, so a failed txt_title lookup reports that name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder as ThumbnailViewHolder
        val itemData = getItem(position) as ProductByTag
        // isSerial chooses the label: true gives the series string and false gives the film
        // string.
        val txtSubtitle =
            if (itemData.isSerial) holder.binding.root.context.getString(R.string.series)
            else holder.binding.root.context.getString(R.string.film)

        holder.binding.run {
            title.text = itemData.persianTitle
            title.setTextColor(holder.textColor)
            subtitle.text = txtSubtitle
            banner.loadCenterCropImage(
                url = itemData.posterHorizontal,
                radius = itemSpacing ?: 0,
                placeHolder = R.drawable.ic_placeholder_tw_16_9_white,
                errorPlaceHolder = R.drawable.ic_placeholder_tw_16_9_white
            )
            // Each bind replaces the previous listener on the recycled view.
            // bindingAdapterPosition is read at click time, so the reported position stays current
            // after list changes.
            itemLayout.setOnClickListener {
                onItemClick.invoke(itemData.contentId, itemData.persianTitle, holder.bindingAdapterPosition)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared so that a later attach reads the dimension again from the new RecyclerView's
        // resources.
        itemSpacing = null
    }
}
