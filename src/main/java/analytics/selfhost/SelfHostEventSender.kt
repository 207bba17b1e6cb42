/*
 * Declares suspending entry points for self-hosted analytics: raw request parameters, requests
 * under a given event name, and search or playback domain event envelopes.
 */
package analytics.selfhost

import com.jalvatec.kmp.analytics.self_host.data.RequestParam
import generated.playback.PlaybackDomainEventEnvelope
import generated.search.SearchDomainEventEnvelope

interface SelfHostEventSender {
    suspend fun trackRequest(param:RequestParam)
    suspend fun trackNamedRequest(gaEventName:String, param:RequestParam)
    suspend fun trackSearchEvent(event: SearchDomainEventEnvelope)
    suspend fun trackPlaybackEvent(event: PlaybackDomainEventEnvelope)
}
