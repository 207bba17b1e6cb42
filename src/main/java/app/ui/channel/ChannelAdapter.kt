/*
 * Renders Channel2 items as image cells in a RecyclerView list. Each created holder wraps the
 * inflated image view in a CircleBannerBinding, and each bind loads the channel's image and
 * attaches a ChannelClickListener that reports to the AdsCallbacks.
 */
package app.ui.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.CircleBannerBinding
import app.editorial.component.Channel2
import app.recycler.BaseListAdapter
import channels.ui.ChannelClickListener
import co.cytadex.image.loadDrawable
import com.google.android.material.imageview.ShapeableImageView
import editorial.adapter.AdsCallbacks
import net.jalvatec.R

class ChannelAdapter(private val clickListener: AdsCallbacks) :
    BaseListAdapter<Channel2, ChannelViewHolder2>(ChannelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder2 {
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_inner_channel, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be a ShapeableImageView, or this cast throws.
        val imageView = view as ShapeableImageView
        val binding = CircleBannerBinding(imageView, imageView, 4)
        return ChannelViewHolder2(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder2, position: Int) {
        val channel = differ.currentList[position]

        val placeholder = R.drawable.ic_placeholder_dot
        // A null imageUrl falls back to ic_more_channel_padding, and the dot drawable serves as
        // both placeholder and error image.
        loadDrawable(
            imageView = holder.binding.image,
            resourceId = channel.imageUrl ?: R.drawable.ic_more_channel_padding,
            errorResId = placeholder,
            placeholderResId = placeholder
        )
        // Replaced on every bind, so a reused holder reports its current channel.
        holder.binding.root.setOnClickListener(ChannelClickListener(2, clickListener, channel))
    }
}
