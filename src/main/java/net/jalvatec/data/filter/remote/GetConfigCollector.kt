package net.jalvatec.data.filter.remote

import api.KidsApiService
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

// Fetches the config from the API and emits the result to the collector.
internal suspend fun FlowCollector<Resource<*>>.getConfigCollector(kidsApiService: KidsApiService) {
    // Emits exactly once, after getConfig returns; if getConfig throws, nothing is emitted.
    emit(kidsApiService.getConfig())
}
