/*
 * Each row is a LinearLayout with an image and a title, wrapped in EpisodeItemBinding with variant
 * 2. That binding is handed to KidEpisodeViewHolder together with the image radius. The radius is
 * read when the adapter attaches to a list and cleared on detach, so it is set only while
 * attached. Binding draws a null radius as 0.
 */
package vodlarge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.editorial.component.VodEpisode
import app.recycler.BaseListAdapter
import co.cytadex.image.loadImage
import kids.home.ui.KidEpisodeViewHolder
import features.kidhome.list.KidHomeDiffCallback
import net.jalvatec.R
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.binding.EpisodeItemBinding

/**
 * The large VOD row of the kids home: one picture and title a VodEpisode; a tap is a category
 * click, as in the normal row (KidEpisodeAdapter).
 */
class VodLargeAdapter(
    private val homeHandler: KidsHomeListener
) : BaseListAdapter<VodEpisode, KidEpisodeViewHolder>(KidHomeDiffCallback()) {

    private var imageRadius: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        imageRadius = recyclerView.resources.getDimension(R.dimen._wpp0_6).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidEpisodeViewHolder {
        val rootView = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.item_inner_vod_episode_large_kids, parent, false)
        // missingId moves to the title only after the image is found, so the exception names the
        // first view that is missing.
        var missingId = R.id.img_banner
        val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_banner)
        if (image != null) {
            missingId = R.id.txt_title
            val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.txt_title)
            if (title != null) {
                return KidEpisodeViewHolder(EpisodeItemBinding(rootView as LinearLayout, image, title, 2), imageRadius)
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: KidEpisodeViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding.image as ImageView).loadImage(item.imagePath, R.drawable.ic_placeholder_tw_16_9_white, holder.imageRadius ?: 0)
        (holder.binding.title as TextView).text = item.title
        (holder.binding.rootView as LinearLayout).setOnClickListener {
            // The position is read at tap time rather than at bind time, so it reflects moves
            // since binding. It is NO_POSITION (-1) if the row has been removed.
            homeHandler.onCategoryClick(item, holder.bindingAdapterPosition)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clears the inflater and the radius on detach; both are set again before the next rows
        // are made.
        imageRadius = null
        inflater = null
    }
}
