package channellist

import channels.ui.ChannelAdapter
import channels.ui.ChannelViewHolder2
import co.cytadex.player.PlayerMedia
import com.jalvatec.kmp.channel.channel.domian.model.Channel

/**
 * The first commit's ChannelAdapter (logo grid, the model's own frame colours) whose red frame, once the
 * float player plays a live channel, follows the channel it shows: the TV tab's grid.
 */
class ChannelListAdapter(
    onItemClicked: ((Channel) -> Unit)?,
) : ChannelAdapter({ onItemClicked?.invoke(it) }) {

    private var currentDescriptor: String? = null

    /** Marks the live channel of [media]; other media (or none) leave the frames as they are, as the float live page's row does. */
    fun setCurrentMedia(media: PlayerMedia?) {
        currentDescriptor = (media as? PlayerMedia.LiveMedia)?.descriptor ?: return
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder2, position: Int) {
        super.onBindViewHolder(holder, position)
        val selected = currentDescriptor?.let { it == getItem(position).descriptor } ?: return
        holder.binding.image.setStrokeColorResource(
            if (selected) co.cytadex.base.R.color.red_4 else co.cytadex.base.R.color.neutral_900
        )
        holder.binding.image.setBackgroundResource(
            if (selected) co.cytadex.base.R.color.neutral_900 else co.cytadex.base.R.color.black
        )
    }
}
