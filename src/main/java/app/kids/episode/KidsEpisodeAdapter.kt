/*
 * Shows editorial episodes as large kids cards, each with a thumbnail and a title. Tapping a card
 * passes its episode to the home listener as a show-more click. View holders are built by hand
 * from the inflated layout, and every required child is checked before the binding is made. Rows
 * are diffed by ImageTextDiffCallback through the base list adapter.
 */
package app.kids.episode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.cytadex.image.loadCenterCropImage
import androidx.viewbinding.ViewBindings
import itembinding.ItemInnerEpisodeLargeKidsBinding
import listadapter.ImageTextDiffCallback
import app.editorial.component.EditorialEpisode
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener
import app.recycler.BaseListAdapter

class KidsEpisodeAdapter(val listener: KidsHomeListener) :
    BaseListAdapter<EditorialEpisode, KidsEpisodeViewHolder>(ImageTextDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidsEpisodeViewHolder {
        // Uses an inflater held by the base adapter when there is one, otherwise one from the
        // parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_inner_episode_large_kids, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.img_vod_episode
        // The checks run in a fixed order: image, duration, subtitle, then title. missingId moves
        // on at each step, so the exception names the first view that is absent.
        val imgVodEpisode = ViewBindings.findChildViewById<android.view.View>(view, R.id.img_vod_episode) as ImageView?
        if (imgVodEpisode != null) {
            val root = view as LinearLayout
            // Duration and subtitle are only checked for presence. The binding keeps neither, so
            // onBindViewHolder never sets them.
            if (ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_duration) as TextView? != null) {
                if (ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_subtitle) as TextView? != null) {
                    val txtVodEpisodeTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.txt_vod_episode_title) as TextView?
                    if (txtVodEpisodeTitle != null) {
                        val binding = ItemInnerEpisodeLargeKidsBinding(root, imgVodEpisode, txtVodEpisodeTitle, 0)
                        return KidsEpisodeViewHolder(binding)
                    }
                    missingId = R.id.txt_vod_episode_title
                } else {
                    missingId = R.id.txt_subtitle
                }
            } else {
                missingId = R.id.txt_duration
            }
        }
        // Reached only after a failed check; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: KidsEpisodeViewHolder, position: Int) {
        val episode = getItem(position)

        holder.binding.apply {
            // The width comes from a dimension resource and is cut to whole pixels before it is
            // passed to loadCenterCropImage.
            val thumbWidth = root.context.resources.getDimension(R.dimen._wpp0_3).toInt()
            imgVodEpisode.loadCenterCropImage(
                episode.imageUrl.orEmpty(),
                thumbWidth,
                R.drawable.ic_placeholder_tw_16_9_white,
                R.drawable.ic_placeholder_tw_16_9_white
            )

            txtVodEpisodeTitle.text = episode.title

            // The listener is set again on every bind, so a recycled holder reports the episode it
            // shows now, not the one it showed before.
            root.setOnClickListener {
                listener.onShowMoreClick(episode)
            }
        }
    }
}
