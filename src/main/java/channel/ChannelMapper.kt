package channel

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.channel.domian.model.Channel

object ChannelMapper {
    /**
     * A null type gives an empty typeName, not null. index is the place in the list of all channels,
     * groupLength the place within the channel's type; the two colours are the logo's frame, then its background
     * (the callers' pairs are selectNewChannel's: red_4/neutral_900 selected, neutral_900/black not).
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
            strokeColor = selectedBackground,
            background = selectedTitleColor
        )
    }
}
