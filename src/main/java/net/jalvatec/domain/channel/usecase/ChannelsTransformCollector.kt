/*
 * Converts a flow of channel-list responses into channels grouped for display. Each success
 * becomes an insertion-ordered map from category name to channel items, with a leading entry that
 * lists every channel. Errors pass through with their message, status and code. The descriptor
 * given at construction decides which channels are active and which colours they get.
 */
package net.jalvatec.domain.channel.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import model.ChannelItem
import net.jalvatec.R
import net.jalvatec.data.sharemodel.channel.GetChannelsResponse
import network.ApiResponse

class ChannelsTransformCollector(
    private val downstream: FlowCollector<ApiResponse<LinkedHashMap<String, MutableList<ChannelItem>>>>,
    private val descriptor: String?
) : FlowCollector<ApiResponse<BaseResponse<GetChannelsResponse>>> {
    override suspend fun emit(value: ApiResponse<BaseResponse<GetChannelsResponse>>) {
        when (value) {
            is ApiResponse.Success -> {
                val body = value.data?.body
                val channels = body?.channels
                // Channels grouped by type name, plus one entry holding all channels
                val channelMap = LinkedHashMap<String, MutableList<ChannelItem>>()
                val channelItems = mutableListOf<ChannelItem>()
                // Put in before the loop so the all-channels entry stays first, with type groups
                // following in the order their first channel appears.
                channelMap["همه شبکه ها"] = channelItems

                channels?.forEachIndexed { index, channel ->
                    val list = channelMap.getOrDefault(channel.type?.name ?: "", mutableListOf())
                    // Position counts within the channel's group, while index counts across the
                    // whole response; types A, B, A give the third channel index 2 and position 1.
                    val position = list.size
                    val categoryTitle = channel.type?.name ?: ""
                    // An empty descriptor activates priority-1 channels; otherwise descriptors
                    // must match, so a null descriptor activates channels whose descriptor is
                    // null.
                    val active = if (descriptor?.isEmpty() == true && channel.priority == 1)
                        true
                    else (descriptor == channel.descriptor)
                    // Active channels get white text and a white60 number; inactive ones get
                    // white60 text and a purple number.
                    val activeColor = if (descriptor?.isEmpty() == true && channel.priority == 1)
                        R.color.white
                    else if (descriptor == channel.descriptor) R.color.white else R.color.white60
                    val numberColor = if (descriptor?.isEmpty() == true && channel.priority == 1)
                        R.color.white60
                    else if (descriptor == channel.descriptor) R.color.white60 else R.color.purple
                    val channelItem = ChannelItem(
                        index,
                        position,
                        channel.channelId,
                        channel.name,
                        channel.descriptor,
                        channel.imageName,
                        categoryTitle, active, activeColor, numberColor
                    )
                    list.add(channelItem)
                    channelMap[channel.type?.name ?: ""] = list
                    channelItems.add(channelItem)
                }
                channelMap["همه شبکه ها"] = channelItems

                downstream.emit(
                    ApiResponse.Success(
                        channelMap,
                        value.message, value.status, value.code
                    )
                )
            }

            is ApiResponse.Error -> {
                // Errors carry no data, so only message, status and code go downstream.
                downstream.emit(
                    ApiResponse.Error(
                        value.message, value.status, value.code
                    )
                )
            }

        }
    }
}
