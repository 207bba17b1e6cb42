package channel

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.channel.domian.model.Channel

/**
 * A null type gives an empty categoryId, not null. Order, weight and timeshift default to zero,
 * and isFree defaults to false.
 */
fun ChannelDTO.toChannel(
    categoryOrder: Int = 0,
    channelOrder: Int = 0,
    isFree: Boolean = false,
    displayWeight: Int = 0,
    timeshiftSize: Int = 0
): Channel {
    return Channel(
        channelId = channelId,
        name = name,
        descriptor = descriptor,
        imageUrl = imageName,
        categoryId = type?.name ?: "",
        categoryOrder = categoryOrder,
        channelOrder = channelOrder,
        isFree = isFree,
        displayWeight = displayWeight,
        timeshiftSize = timeshiftSize
    )
}
