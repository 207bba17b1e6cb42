/*
 * Turns one EPG API response into a flat display list: a header holding the channel name, then one
 * program item per now-and-future entry.
 */
package net.jalvatec.domain.epg.usecase

import co.cytadex.general.tools.formatForDisplay
import co.cytadex.networking.response.BaseResponse
import app.epg.EpgByDescriptorLiveStructHeader as EpgHeader
import app.epg.EpgByDescriptorLiveStructItem as EpgProgram
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.data.sharemodel.epg.GetChannelEPGbyDescriptorResponse
import network.ApiResponse

// Emits the channel name followed by its programs, or an empty list when there is nothing to show.
internal suspend fun FlowCollector<List<Any>>.emitEpgItems(
    it: ApiResponse<BaseResponse<GetChannelEPGbyDescriptorResponse>>,
) {
    // Only Success emits; Error throws, which propagates to the flow's collector, and any other
    // state emits nothing.
    when (it) {
        is ApiResponse.Success -> {
            val epgByDescriptorList = it.data?.body?.epgByDescriptorList
            // Only the first descriptor entry is read; later entries are ignored.
            val epgByDescriptor = epgByDescriptorList?.getOrNull(0)
            val nowAndFuture = epgByDescriptor?.nowAndFuture
            val result = if (epgByDescriptorList.isNullOrEmpty() || nowAndFuture.isNullOrEmpty()) {
                emptyList()
            } else {
                buildList<Any> {
                    // With three programs the list holds four items: this header first, then the
                    // programs in response order.
                    add(EpgHeader(epgByDescriptor?.name ?: ""))
                    // isExpanded stays null when a program has no summary, so there is nothing to
                    // expand; otherwise it starts collapsed as false.
                    addAll(nowAndFuture.map { p ->
                        EpgProgram(
                            epgId = p.epgId,
                            startTime = p.start,
                            title = p.title?.formatForDisplay() ?: "",
                            descSummary = p.descSummary?.formatForDisplay(),
                            isExpanded = if (p.descSummary.isNullOrEmpty()) null else false
                        )
                    })
                }
            }
            emit(result)
        }

        is ApiResponse.Error -> throw Exception()
        else -> {}
    }
}
