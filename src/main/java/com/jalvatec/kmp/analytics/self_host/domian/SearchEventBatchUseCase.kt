/*
 * Contract for queuing search events in a caller's coroutine scope, with a separate reset.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.SearchEventData
import kotlinx.coroutines.CoroutineScope

interface SearchEventBatchUseCase {
    fun submit(event: SearchEventData,coroutineScope: CoroutineScope)
    fun reset()

}
