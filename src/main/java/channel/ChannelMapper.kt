package channel

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.channel.domian.model.Channel

object ChannelMapper {
    /**
     * A null type gives an empty typeName, not null. index is the place in the list of all channels,
     * groupLength the place within the channel's type; the two colours style the selected channel.
     */
    fun toChannel(
        channel: ChannelDTO,
        index: Int,
        groupLength: Int,
        isSelected: Boolean,
        selectedBackground: Int,
        selectedTitleColor: Int
    ): Channel {
        return Channel(
            channelId = channel.channelId,
            name = channel.name,
            descriptor = channel.descriptor,
            imageName = channel.imageName,
            typeName = channel.type?.name ?: "",
            indexOfAll = index,
            indexOfType = groupLength,
            isSelected = isSelected,
            strokeColor = selectedTitleColor,
            background = selectedBackground
        )
    }
}
