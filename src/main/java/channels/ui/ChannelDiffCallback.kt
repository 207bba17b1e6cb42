package channels.ui

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.channel.channel.domian.model.Channel

/**
 * Rows match when channelId agrees, so toggling selection updates the row in place instead of
 * replacing it.
 */
class ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
    override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem.channelId == newItem.channelId
    }

    override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        // Relies on Channel's equals to decide whether the row is redrawn.
        return oldItem == newItem
    }
}
