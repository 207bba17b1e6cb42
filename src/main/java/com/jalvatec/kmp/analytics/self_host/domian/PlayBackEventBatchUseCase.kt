/*
 * Contract for handing playback events to batching within a caller-supplied coroutine scope.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData
import kotlinx.coroutines.CoroutineScope

interface PlayBackEventBatchUseCase {
    fun submit(event: PlaybackEventData, coroutineScope: CoroutineScope)
}
