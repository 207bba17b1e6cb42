/*
 * Fetches a channel's details from the repository and turns the first returned channel into a
 * ChannelDetail with its id, name and descriptor. A failed request, a missing body or an empty
 * channel list each yield null.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import repository.ChannelRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import channel.ChannelDetail
import com.jalvatec.kmp.channel.channel.data.model.GetChannelsResponse

class GetChannelDetailsUseCaseImpl(
    private val api: ChannelRepository,
) : GetChannelDetailsUseCase {

    override suspend fun invoke(channelId: String): ChannelDetail? {

        val response = api.getChannelDetails(channelId).getOrNull() as BaseResponse<*>? ?: return null

        val channel = (response.body as GetChannelsResponse?)?.channels?.getOrNull(0) ?: return null
        return ChannelDetail(
            channelId = channel.channelId,
            name = channel.name,
            descriptor = channel.descriptor
        )
    }
}
