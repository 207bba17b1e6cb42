/*
 * Shows a list of Banner items as vertical promotion rows, each with an image, an optional title
 * and an optional subtitle. onCreateViewHolder inflates the row layout and builds its binding by
 * hand, looking up each required child view. onBindViewHolder fills that binding and attaches a
 * click listener carrying the adapter's AdsCallbacks, the item and the holder.
 * PromotionDiffCallback decides how list updates are matched.
 */
package promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImageWithCallbacks
import databinding.ItemInnerPromotionVerticalBinding
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.episode.EpisodeClickListener
import ui.extensions.hide
import ui.extensions.show2 as show

class PromotionAdapter(private val onItemClick: AdsCallbacks?) : BaseListAdapter<Any>(PromotionDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item in this list must be a Banner, otherwise ClassCastException is thrown.
        val item = getItem(position) as Banner
        // This cast holds because onCreateViewHolder here returns only PromotionViewHolder2,
        // whatever the view type.
        with(holder as PromotionViewHolder2) {

            with(binding) {
                val subtitle: String? = item.subtitle
                loadImageWithCallbacks(imgBanner, item.imageUrl, null)
                with(txtTitle) {
                    // A null or empty title hides the view instead of leaving a recycled row's old
                    // text visible. show is called each time to undo an earlier hide.
                    item.title.takeIf { !it.isNullOrEmpty() }?.let {
                        show()
                        text = it
                    } ?: hide()
                }

                with(txtSubtitle) {
                    subtitle.takeIf { !it.isNullOrEmpty() }?.let {
                        show()
                        text = it
                    } ?: hide()
                }
            }
            // Each bind replaces the previous listener, so a recycled row always reports its
            // current item.
            binding.root.setOnClickListener(
                EpisodeClickListener(
                    onItemClick,
                    item,
                    this,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the adapter's inflater when one is set, otherwise one from the parent's context.
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_inner_promotion_vertical, parent, false)
        // Id of the first required child view that is not found
        var missingId = R.id.img_banner
        // missingId is advanced just before each lookup. For example, if img_banner is found but
        // txt_subtitle is not, the exception names txt_subtitle.
        val imgBanner = ViewBindings.findChildViewById<ImageView>(view, R.id.img_banner)
        if (imgBanner != null) {
            missingId = R.id.txt_subtitle
            val txtSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.txt_subtitle)
            if (txtSubtitle != null) {
                missingId = R.id.txt_title
                val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txt_title)
                if (txtTitle != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val binding = ItemInnerPromotionVerticalBinding(view as LinearLayout, imgBanner, txtSubtitle, txtTitle)
                    return PromotionViewHolder2(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
