/*
 * Shows VodEpisode items in a RecyclerView, binding title, poster and a season/episode subtitle
 * into EpisodeItemBinding rows built by hand from the inflated layout. The poster size is read
 * from resources on attach, and it is cleared together with the inflater on detach. Each row's
 * click goes to an EpisodeClickListener that holds the adapter's AdsCallbacks, the item and the
 * holder.
 */
package ui.vod.episodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImage
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.extensions.hide
import ui.vod.databinding.EpisodeItemBinding
import ui.vod.diff.EpisodeDiffCallback

class EpisodeAdapter(val clickListener: AdsCallbacks) :
    BaseListAdapter<VodEpisode, EpisodeItemBinding, EpisodeViewHolder>(EpisodeDiffCallback()) {
    var posterSize: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The dimension is truncated to whole pixels, so 120.7 becomes 120.
        posterSize = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = currentList[position] as VodEpisode
        val posterSize = posterSize
        val episodeNumber = item.serialPart
        with(holder.binding) {
            txtVodEpisodeTitle.text = item.title
            // A null poster size, as when the adapter is not attached, falls back to 0.
            imgVodEpisode.loadImage(item.imagePath, R.drawable.ic_placeholder_2_3_black, posterSize ?: 0)
            if (episodeNumber != null) {
                txtVodEpisodeSubtitle.visibility = View.VISIBLE
                // The subtitle is made visible again because a recycled holder may have hidden it.
                // The season goes first in the format, then the episode number.
                txtVodEpisodeSubtitle.text = container.context.getString(R.string.season_episode).format(item.serialSeason, episodeNumber)
            } else {
                txtVodEpisodeSubtitle.hide()
            }
            root.setOnClickListener(EpisodeClickListener(clickListener, item, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_inner_vod_episode_large, parent, false)
        // Id of the child view that is checked next; reported if it is missing
        var missingId = R.id.img_vod_episode
        val imgVodEpisode = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.img_vod_episode) as ImageView?
        if (imgVodEpisode != null) {
            // The same LinearLayout is passed twice, as the root and as the container.
            val root = view as LinearLayout
            // missingId is advanced before each lookup, so the exception names the first view that
            // was not found.
            missingId = R.id.txt_vod_episode_subtitle
            val txtVodEpisodeSubtitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_vod_episode_subtitle) as TextView?
            if (txtVodEpisodeSubtitle != null) {
                missingId = R.id.txt_vod_episode_title
                val txtVodEpisodeTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_vod_episode_title) as TextView?
                if (txtVodEpisodeTitle != null) {
                    val binding = EpisodeItemBinding(root, imgVodEpisode, root, txtVodEpisodeSubtitle, txtVodEpisodeTitle)
                    return EpisodeViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing both makes the next attach re-read the size, while onCreateViewHolder falls
        // back to LayoutInflater.from.
        posterSize = null
        inflater = null
    }
}
