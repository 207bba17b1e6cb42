/*
 * Fetches one episode's detail by id and emits the API response into the calling flow collector.
 */
package net.jalvatec.data.episode.remote

import api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponse

internal suspend fun FlowCollector<ApiResponse<*>>.emitEpisodeDetail(
    apiService: ApiService,
    episodeId: String,
) {
    emit(apiService.getEpisodeDetail(episodeId))
}
