package model

/**
 * One channel of the older channel lists: index counts across all channels, position only within
 * the channel's type (categoryTitle); active marks the selected channel, the colours its texts.
 */
data class ChannelItem(
    val index: Int,
    val position: Int,
    val channelId: String,
    val name: String,
    val descriptor: String,
    val imageName: String?,
    val categoryTitle: String,
    val active: Boolean,
    val activeColor: Int,
    val numberColor: Int,
)
