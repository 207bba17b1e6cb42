/*
 * Turns an untyped source flow into a Flow<Any?> whose output depends on type. Type 0 reads a week
 * number from each Preferences snapshot. Type 1 passes each value through SignInMapCollector, and
 * every other type passes it through ParentalControlMap5Collector. Collection is cold, so each
 * collect call subscribes to sourceFlow again.
 */
package com.jalvatec.kmp.analytics.nsm.data.source

import androidx.datastore.preferences.core.Preferences
import com.jalvatec.kmp.authentication.signIn.data.SignInMappingCollector as SignInMapCollector
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlMap5Collector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val sourceFlow: Flow<*>, private val type: Int) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            // Type 0 emits the stored week number straight from the preferences.
            0 -> sourceFlow.collect { value ->
                val last = value as Preferences
                // A snapshot without the key emits null, and a value that is not Preferences
                // throws ClassCastException.
                collector.emit(
                    last[PreferencesKeys.userActiveWeekNumber]
                )
            }

            else ->
                sourceFlow.collect {
                    collector.mapCollector(it, type)
                }
        }
    }

    /**
     * Wraps the downstream collector in a new mapping collector for every value, so no state
     * carries over between emissions.
     */
    private suspend fun FlowCollector<Any?>.mapCollector(value: Any?, type: Int) {
        when (type) {
            1 -> SignInMapCollector<Any?>(this).emit(value)
            else -> ParentalControlMap5Collector(this).emit(value)
        }
    }

}
