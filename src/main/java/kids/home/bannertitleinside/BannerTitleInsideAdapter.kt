/*
 * Shows a list of banners as image cards with an optional title and badge, and reports a tap on a
 * card to the KidsHomeListener. onCreateViewHolder inflates the item layout and builds a
 * BannerTitleInsideBinding by hand, failing loudly if a required view is absent. onBindViewHolder
 * then fills that binding from the banner at the position in currentList, which comes from the
 * BannerItemDiffCallback-driven base adapter.
 */
package kids.home.bannertitleinside

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.editorial.component.Banner
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImageWithCallbacks
import databinding.BannerTitleInsideBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.extensions.hide
import ui.extensions.show2 as show

class BannerTitleInsideAdapter(
    val listener: KidsHomeListener
) : BaseListAdapter<Banner, BannerTitleInsideViewHolder>(BannerItemDiffCallback()) {

    override fun onBindViewHolder(holder: BannerTitleInsideViewHolder, position: Int) {
        val banner = currentList[position]
        val badge = banner.badgeTitle
        val binding = holder.binding
        val imgBanner = binding.imgBanner
        val txtInsideTitle = binding.txtInsideTitle
        val txtBadge = binding.txtBadge
        // Loads the banner image with the 16:9 placeholder while it downloads; no callbacks are
        // passed.
        imgBanner.loadImageWithCallbacks(banner.imageUrl, R.drawable.ic_placeholder_tw_16_9_white, null)
        val title = banner.title
        // A null or empty title hides the whole title layout; a non-empty one shows the layout and
        // its text view.
        if (!title.isNullOrEmpty()) {
            binding.layoutInsideTitle.show()
            txtInsideTitle.show()
            txtInsideTitle.text = title
        } else {
            binding.layoutInsideTitle.hide()
        }
        // Only a null badge hides the badge view; an empty string still shows it, with no text.
        if (badge == null) {
            txtBadge.hide()
        } else {
            txtBadge.show()
            txtBadge.text = badge
        }
        // The position is read from the holder at click time, and a fresh click listener replaces
        // the old one on every bind.
        binding.root.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // adapterPosition is NO_POSITION while the holder is not bound to a current item, so
            // such a tap is dropped instead of reporting a stale index.
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onEpisodeClick(banner, currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerTitleInsideViewHolder {
        // Uses the adapter's inflater when one is set, otherwise one from the parent's context;
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_inner_banner_title_inside, parent, false)
        // Tracks the view being looked up, so a failure names the missing id
        var missingId = R.id.img_banner
        // Each lookup runs only if the previous view was found, so missingId always holds the id
        // of the first view that is absent.
        val imgBanner = ViewBindings.findChildViewById<android.view.View>(view, R.id.img_banner) as ImageView?
        if (imgBanner != null) {
            missingId = R.id.layout_inside_title
            val layoutInsideTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_inside_title) as RelativeLayout?
            if (layoutInsideTitle != null) {
                missingId = R.id.txt_badge
                val txtBadge = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_badge) as TextView?
                if (txtBadge != null) {
                    missingId = R.id.txt_inside_title
                    val txtInsideTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_inside_title) as TextView?
                    if (txtInsideTitle != null) {
                        val binding = BannerTitleInsideBinding(
                            view as FrameLayout,
                            imgBanner,
                            layoutInsideTitle,
                            txtBadge,
                            txtInsideTitle
                        )
                        return BannerTitleInsideViewHolder(binding)
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null, for example a layout without
        // txt_badge reports the resource name of R.id.txt_badge.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
