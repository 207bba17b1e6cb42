/*
 * Lets a collector of grouped channel maps consume a raw response flow by collecting it through a
 * ChannelsTransformCollector that emits into that collector.
 */
package net.jalvatec.domain.channel.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.ChannelItem
import net.jalvatec.data.sharemodel.channel.GetChannelsResponse
import network.ApiResponse

internal suspend fun FlowCollector<ApiResponse<LinkedHashMap<String, MutableList<ChannelItem>>>>.transformChannels(
    upstream: Flow<ApiResponse<BaseResponse<GetChannelsResponse>>>,
    descriptor: String?
) {
    // Suspends until upstream completes, converting and emitting each item in order.
    upstream.collect(ChannelsTransformCollector(this, descriptor))
}
