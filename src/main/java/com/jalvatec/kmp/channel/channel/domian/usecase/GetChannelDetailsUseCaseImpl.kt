package com.jalvatec.kmp.channel.channel.domian.usecase

import app.storage.KeyValueStore
import channel.ChannelDetail
import com.jalvatec.kmp.channel.channel.data.model.GetChannelsResponse

class GetChannelDetailsUseCaseImpl(
    private val api: KeyValueStore,
) : GetChannelDetailsUseCase {

    override suspend fun invoke(channelId: String): ChannelDetail? {

        val response = api.getByKey(channelId).getOrNull() ?: return null

        // Only the first channel in the response is used; an empty or missing list yields null.
        val channel = (response.body as GetChannelsResponse?)?.channels?.getOrNull(0) ?: return null
        return ChannelDetail(
            channelId = channel.channelId,
            name = channel.name,
            descriptor = channel.descriptor
        )
    }
}
