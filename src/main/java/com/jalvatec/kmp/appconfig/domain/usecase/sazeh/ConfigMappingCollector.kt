/*
 * Adapts a Config collector to accept AppConfig values, forwarding each value's config downstream.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.AppConfig
import com.jalvatec.kmp.appconfig.data.model.sazeh.Config
import kotlinx.coroutines.flow.FlowCollector

class ConfigMappingCollector(private val downstream: FlowCollector<Config?>) :
    FlowCollector<AppConfig?> {
    override suspend fun emit(value: AppConfig?) {
        // Null input passes through as null.
        downstream.emit(value?.config)
    }
}
