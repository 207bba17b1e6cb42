/*
 * Adapts a DataStore Preferences flow into a flow of single values chosen by mapKind. The flow is
 * cold, so each collect call collects upstream anew. On the mapKind 0 path it forwards one value
 * per upstream emission.
 */
package com.jalvatec.kmp.analytics.nsm.data.source

import androidx.datastore.preferences.core.Preferences
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlCollector2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivationFrequencyFlow(
    private val upstream: Flow<Preferences>,
    private val mapKind: Int
) : Flow<Any?> {

    // mapKind 0 maps preferences to the activation frequency; any other value uses the parental control mapping.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.mapKind) {
            0 -> this.upstream.collect(object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    // Reading a key that is absent from the Preferences yields null, so collectors
                    // must accept a null activation frequency.
                    collector.emit(value[PreferencesKeys.userCurrentActiveFrequency])
                }
            })
            else -> this.upstream.collect(ParentalControlCollector2(collector))
        }
    }
}
