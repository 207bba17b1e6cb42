/*
 * Immutable record of a channel's id, name and descriptor strings.
 */
package channel

data class ChannelDetail(
    val channelId: String,
    val name: String,
    val descriptor: String,
)
