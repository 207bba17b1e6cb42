/*
 * DiffUtil treats Channel2 entries as one item when channelId matches, and as unchanged only when
 * fully equal.
 */
package app.ui.channel

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Channel2

class ChannelDiffCallback : DiffUtil.ItemCallback<Channel2>() {
    override fun areContentsTheSame(oldItem: Channel2, newItem: Channel2): Boolean = oldItem == newItem
    override fun areItemsTheSame(oldItem: Channel2, newItem: Channel2): Boolean =
        oldItem.channelId == newItem.channelId
}
