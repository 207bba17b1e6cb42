/*
 * Fetches programme guide data for a descriptor and flattens only the first returned entry into
 * list rows. The rows are one header with the entry's name, then one item per now-and-future
 * programme with a Base64-decoded title and summary. Any failed or empty response gives an empty
 * list.
 */
package com.jalvatec.kmp.channel.channel.domian.usecase

import android.util.Base64
import app.epg.EpgByDescriptorLiveStructHeader
import app.epg.EpgByDescriptorLiveStructItem
import app.epg.EpgListItem
import repository.ChannelRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.channel.channel.data.model.GetChannelEPGbyDescriptor

class GetEpgByDescriptorUseCaseImpl(
    private val api: ChannelRepository,
) : GetEpgByDescriptorUseCase {
    override suspend fun invoke(descriptor: String): List<EpgListItem> {

        val response = api.getEpgByDescriptor(descriptor).getOrNull() as BaseResponse<*>? ?: return emptyList()
        val epgAndFuture = (response.body as GetChannelEPGbyDescriptor?)?.epgByDescriptorList
        val epgByDescriptor = epgAndFuture?.firstOrNull()
        val nowNextList = epgByDescriptor?.nowAndFuture

        // No header is emitted unless at least one programme follows it.
        if (epgAndFuture == null || nowNextList.isNullOrEmpty()) return emptyList()

        val items = mutableListOf<EpgListItem>()
        items.add(EpgByDescriptorLiveStructHeader(epgByDescriptor?.name ?: ""))

        nowNextList.forEach {
            items.add(
                EpgByDescriptorLiveStructItem(
                    epgId = it.epgId,
                    startTime = it.start,
                    // Falls back to the raw value when it isn't valid Base64
                    title = try {
                        // Decoded with the URL-safe alphabet. A title that ends up null becomes an
                        // empty string, while descSummary may stay null.
                        String(Base64.decode(it.title, Base64.URL_SAFE))
                    } catch (e: Exception) {
                        it.title
                    } ?: "",
                    descSummary = try {
                        String(Base64.decode(it.descSummary, Base64.URL_SAFE))
                    } catch (e: Exception) {
                        it.descSummary
                    },
                    isExpanded = if (!it.descSummary.isNullOrEmpty()) false else null
                )
            )
        }
        return items
    }
}
