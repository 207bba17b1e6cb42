package net.jalvatec.data.channel.remote

import kotlinx.coroutines.flow.Flow
import network.ApiResponse

/** The channel list of the older data layer, as [ChannelRemoteSourceImpl] fetches it. */
interface ChannelRemoteSource {
    fun getChannels(numOfItems: Int): Flow<ApiResponse<*>>
}
