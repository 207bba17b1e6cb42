/*
 * Maps each response from the source flow into a display list, emitted in arrival order through
 * emitEpgItems.
 */
package net.jalvatec.domain.epg.usecase

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.epg.GetChannelEPGbyDescriptorResponse
import network.ApiResponse

internal suspend fun FlowCollector<List<Any>>.transformEpgItems(
    source: Flow<ApiResponse<BaseResponse<GetChannelEPGbyDescriptorResponse>>>,
) {
    // An Error response throws inside collect, stopping this collection.
    source.collect {
        this.emitEpgItems(it)
    }
}
