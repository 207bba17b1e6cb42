/*
 * Wraps the channel API request in a cold Flow that emits the single response.
 */
package net.jalvatec.data.channel.remote

import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiResponse

class ChannelRemoteSourceImpl(
    private val api: ApiService,
) : ChannelRemoteSource {

    override fun getChannels(
        numOfItems: Int,
    ): Flow<ApiResponse<*>> = flow {

        // The request runs only when the flow is collected and again on each new collection;
        // anything it throws reaches the collector.
        emit(
            api.getChannels(
                numOfItems,
            ),
        )
    }
}
