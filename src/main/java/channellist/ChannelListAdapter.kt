package channellist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseListAdapter
import channels.ui.ChannelBinding
import channels.ui.ChannelDiffCallback
import channels.ui.ChannelViewHolder2
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.image.loadImageWithCallbacks
import co.cytadex.player.PlayerMedia
import com.google.android.material.imageview.ShapeableImageView
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import net.jalvatec.R

/**
 * The grid of a channel category: each channel's logo, framed red while it is the channel the
 * float player shows (or, before any media plays, the channel the server marked selected).
 */
class ChannelListAdapter(
    private val onItemClicked: ((Channel) -> Unit)?,
) : BaseListAdapter<Channel, ChannelViewHolder2>(ChannelDiffCallback()) {

    private var currentDescriptor: String? = null

    /** Marks the live channel of [media]; other media leave no channel marked. */
    fun setCurrentMedia(media: PlayerMedia?) {
        currentDescriptor = (media as? PlayerMedia.LiveMedia)?.descriptor ?: ""
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder2, position: Int) {
        val channel = getItem(position)
        val selected = currentDescriptor?.let { it == channel.descriptor } ?: channel.isSelected
        holder.binding.image.setStrokeColorResource(
            if (selected) co.cytadex.base.R.color.red_4 else co.cytadex.base.R.color.neutral_900
        )
        holder.binding.image.setBackgroundResource(
            if (selected) co.cytadex.base.R.color.neutral_900 else co.cytadex.base.R.color.black
        )
        holder.binding.image.loadImageWithCallbacks(
            url = buildDefaultImagePath("channelsLogo", channel.imageName.orEmpty()),
            placeHolder = R.drawable.ic_placeholder_dot,
            errorPlaceHolder = R.drawable.ic_placeholder_dot,
        )
        holder.binding.root.setOnClickListener { onItemClicked?.invoke(channel) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder2 {
        val view = (inflater ?: LayoutInflater.from(parent.context))
            .inflate(R.layout.row_channel_item, parent, false) as ShapeableImageView
        return ChannelViewHolder2(ChannelBinding(view, view))
    }
}
