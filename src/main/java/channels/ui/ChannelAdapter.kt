/*
 * Binds Channel items into rows that each show one channel logo, and reports taps through the
 * supplied callback. onCreateViewHolder inflates row_channel_item, whose root must itself be a
 * ShapeableImageView, and wraps it in a ChannelBinding whose root and image are that same view.
 * onBindViewHolder then styles that view for the item at the position, loads the logo into it and
 * sets its click listener. List updates are diffed with ChannelDiffCallback.
 */
package channels.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.image.loadImageWithCallbacks
import com.google.android.material.imageview.ShapeableImageView
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import net.jalvatec.R

open class ChannelAdapter(
    private val onChannelClick: (Channel) -> Unit,
) : BaseListAdapter<Channel, ChannelViewHolder2>(ChannelDiffCallback()) {
    override fun onBindViewHolder(holder: ChannelViewHolder2, position: Int) {
        (holder as ChannelViewHolder2).binding.also { binding ->
            val channelData = this.getItem(position)
            binding.image.setStrokeColorResource(channelData.strokeColor)
            binding.image.setBackgroundResource(channelData.background)
            // The URL is built from "channelsLogo" and the item's image name, and a missing name
            // is passed as an empty one. The same dot drawable is shown while loading and on
            // failure.
            binding.image.loadImageWithCallbacks(
                url = buildDefaultImagePath("channelsLogo", channelData.imageName.orEmpty()),
                placeHolder = R.drawable.ic_placeholder_dot,
                errorPlaceHolder = R.drawable.ic_placeholder_dot,
            )

            // The listener is replaced on every bind, so a recycled row reports the channel it now
            // shows.
            binding.root.setOnClickListener {
                onChannelClick.invoke(channelData)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChannelViewHolder2 {
        // Uses the adapter's inflater when one is set, otherwise builds one from the parent's
        // context.
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.row_channel_item, parent, false)
            ?: throw NullPointerException("rootView")
        // Throws ClassCastException if the layout's root is not a ShapeableImageView.
        val image = view as ShapeableImageView
        val channelBinding = ChannelBinding(image, image)
        return ChannelViewHolder2(channelBinding)
    }
}
