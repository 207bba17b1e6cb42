/*
 * Fetches channels for a descriptor from the repository and reduces a successful result to the
 * details of the first channel listed.
 */
package net.jalvatec.domain.channel.usecase

import model.ChannelDetails
import network.ApiResponse
import repository.ChannelRepository

class GetChannelDetailsUseCaseImpl(private val repository: ChannelRepository) : GetChannelDetailsUseCase {
    override suspend fun getChannelDetails(descriptor: String?): ChannelDetails? {
        return repository.getChannels(descriptor).let { result ->
            if (result is ApiResponse.Success) {
                // Null results when there is no body, no channel list or an empty list; only id,
                // name and descriptor are kept.
                result.data?.body?.channels?.getOrNull(0)?.let {
                    ChannelDetails(
                        channelId = it.channelId,
                        channelTitle = it.name, channelPlayAddress = it.descriptor
                    )
                }
            } else null
        }
    }
}
