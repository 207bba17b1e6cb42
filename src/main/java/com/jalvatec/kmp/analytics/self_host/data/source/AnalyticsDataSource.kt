/*
 * Declares the suspending send operations for search, playback, request-parameter and named
 * events; each returns Any, so callers get an untyped result they must inspect themselves.
 */
package com.jalvatec.kmp.analytics.self_host.data.source

import com.jalvatec.kmp.analytics.self_host.data.RequestParam
import generated.playback.PlaybackDomainEventEnvelope
import generated.search.SearchDomainEventEnvelope

interface AnalyticsDataSource {
    suspend fun sendSearchEvent(event: SearchDomainEventEnvelope): Any
    suspend fun sendRequestParam(param: RequestParam): Any
    suspend fun sendEventWithParam(name: String, param: RequestParam): Any
    suspend fun sendPlaybackEvent(event: PlaybackDomainEventEnvelope): Any
}
