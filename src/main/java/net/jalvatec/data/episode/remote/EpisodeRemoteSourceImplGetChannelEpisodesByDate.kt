/*
 * Requests one page of a channel's episodes within a date range and emits the API response into
 * the calling flow collector.
 */
package net.jalvatec.data.episode.remote

import api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import params.EpisodesRequestParams
import network.ApiResponse

internal suspend fun FlowCollector<ApiResponse>.emitChannelEpisodesByDate(
    apiService: ApiService,
    episodesRequestParams: EpisodesRequestParams,
    descriptor: String,
) {
    // Paging, both dates and the live flag are copied field by field from the request params,
    // while the descriptor arrives as its own argument.
    val response = apiService.getChannelEpisodesByDate(
        page = episodesRequestParams.page,
        count = episodesRequestParams.pageSize,
        descriptor = descriptor,
        dateFrom = episodesRequestParams.startDate,
        dateTo = episodesRequestParams.endDate,
        live = episodesRequestParams.isLive,
    )
    emit(response)
}
