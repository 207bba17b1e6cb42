/*
 * Asks the API service for the EPG matching a descriptor and emits that one response into the
 * calling flow collector.
 */
package net.jalvatec.data.epg.remote

import api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponse

internal suspend fun FlowCollector<ApiResponse<*>>.emitEpgByDescriptor(
    apiService: ApiService,
    descriptor: String,
) {
    emit(apiService.getEpgByDescriptor(descriptor))
}
