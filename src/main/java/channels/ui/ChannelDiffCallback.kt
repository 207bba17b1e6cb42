package channels.ui

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.channel.channel.domian.model.Channel

/**
 * Rows match only when both channelId and isSelected agree, so toggling selection replaces the
 * row.
 */
class ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
    override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem.isSelected == newItem.isSelected && oldItem.channelId == newItem.channelId
    }

    override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        // Relies on Channel's equals to decide whether the row is redrawn.
        return oldItem == newItem
    }
}
