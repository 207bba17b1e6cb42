/*
 * Exposes an AppConfig flow as a flow of its config values, mapped on each collection.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.AppConfig
import com.jalvatec.kmp.appconfig.data.model.sazeh.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigMappingFlow(private val upstream: Flow<AppConfig?>) : Flow<Config?> {
    override suspend fun collect(collector: FlowCollector<Config?>) {
        // Each collect call collects upstream anew, wrapping the caller's collector.
        upstream.collect(ConfigMappingCollector(collector))
    }
}
