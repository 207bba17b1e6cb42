/*
 * Loads one page of channels, refreshes the stored current descriptor and builds an
 * insertion-ordered map from type name to mapped channels. One extra fixed key holds every typed
 * channel in the order they arrive. The descriptor argument decides which channels are marked
 * selected and which get highlight colours. Repository failures come back as JalvatecException
 * failures.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import repository.ChannelRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import channel.ChannelMapper
import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.channel.data.model.GetChannelsResponse
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.network.exception.JalvatecException
import net.jalvatec.R

class GetChannelsUseCaseImpl(
    private val api: ChannelRepository,
    private val dataStore: DataCodec
) : GetChannelsUseCase {

    /**
     * Each successful call overwrites this before reading it, so the initial value is seen only by
     * readers of the field before the first such call.
     */
    var currentDescriptor: String = "tv1"

    override suspend fun invoke(
        pageIndex: Int,
        descriptor: String?
    ): Result<Map<String, MutableList<Channel>>> {

        // A failure returns here, before the data store is touched or currentDescriptor changes.
        val response = api.getChannels(pageIndex).getOrElse {
            // Any other error is wrapped in JalvatecException with code 0, keeping its message
            // or an empty one.
            if (it is JalvatecException) return Result.failure(it)
            return Result.failure(JalvatecException(it.message ?: "", 0))
        }

        // Stores whatever saveProfile returns. When the descriptor argument is empty, the channel
        // whose descriptor equals this value is the one marked selected.
        currentDescriptor = dataStore.saveProfile(AppConfigDefaults.defaultLiveChannelStartToPlay)

        val channels: List<ChannelDTO>? = ((response as BaseResponse<*>).body as GetChannelsResponse?)?.channels

        val channelsGroup = mutableMapOf<String, MutableList<Channel>>()
        val channelsList = mutableListOf<Channel>()
        // Inserted first so this combined list leads the map's iteration order. It is the same
        // list instance that collects every grouped channel.
        channelsGroup["\u0647\u0645\u0647 \u0634\u0628\u06a9\u0647 \u0647\u0627"] = channelsList

        // Items without a type name are skipped and count toward neither the index nor any group.
        // For example, A (type x), B (no type), C (type x) gives A index 0 and groupLength 0, and
        // C index 1 and groupLength 1.
        channels?.forEachIndexed { index, item ->
            if (!item.type?.name.isNullOrBlank()) {

                val key = item.type!!.name!!

                val group = channelsGroup[key] ?: mutableListOf()

                // An empty descriptor selects by currentDescriptor. A null or non-empty one is
                // compared directly, so null matches only items whose descriptor is null.
                val isSelected =
                    if (descriptor?.isEmpty() == true && item.descriptor == currentDescriptor) true
                    else descriptor == item.descriptor

                // Highlight colours follow a separate rule: with an empty descriptor, priority 1
                // items get them rather than the currentDescriptor match.
                val channelsMapper = ChannelMapper.toChannel(
                    channel = item,
                    index = channelsList.size,
                    groupLength = group.size,
                    isSelected = isSelected,
                    selectedBackground = if ((descriptor?.isEmpty() == true && item.priority == 1) || descriptor == item.descriptor) {
                        R.color.red_4
                    } else R.color.neutral_900,
                    selectedTitleColor = if ((descriptor?.isEmpty() == true && item.priority == 1) || descriptor == item.descriptor) {
                        R.color.neutral_900
                    } else R.color.black
                )

                group.add(channelsMapper)

                channelsGroup[key] = group
                channelsList.add(channelsMapper)
            }
        }

        // Reassigning an existing key keeps its first position in the map.
        channelsGroup["\u0647\u0645\u0647 \u0634\u0628\u06a9\u0647 \u0647\u0627"] = channelsList
        return Result.success(channelsGroup)
    }
}
