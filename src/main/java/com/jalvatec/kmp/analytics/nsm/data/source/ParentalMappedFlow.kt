/*
 * Follows the same pattern as MappedFlow for a different source. Type 0 emits the user status from
 * each Preferences snapshot. Any other type hands each value to a new ParentalControlMap6Collector
 * that wraps the downstream collector.
 */
package com.jalvatec.kmp.analytics.nsm.data.source

import androidx.datastore.preferences.core.Preferences
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlMap6Collector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParentalMappedFlow(private val sourceFlow: Flow<*>, private val type: Int) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            // Type 0 emits the stored user status straight from the preferences.
            0 -> sourceFlow.collect { value ->
                val last = value as Preferences
                // A snapshot without the key emits null, and a value that is not Preferences
                // throws ClassCastException.
                collector.emit(
                    last[PreferencesKeys.userStatus]
                )
            }

            else ->
                sourceFlow.collect {
                    collector.mapCollector(it, type)
                }
        }
    }

    private suspend fun FlowCollector<Any?>.mapCollector(value: Any?, type: Int) {
        // Only the else branch exists, so the type argument has no effect here.
        when (type) {
            else -> ParentalControlMap6Collector(this).emit(value)
        }
    }

}
