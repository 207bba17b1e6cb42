/*
 * Forwards each tracking call unchanged to the injected analytics data source, with one
 * data-source method per interface method. It adds no mapping, buffering or error handling of its
 * own, so any exception thrown by the data source reaches the caller.
 */
package analytics.selfhost

import com.jalvatec.kmp.analytics.self_host.data.RequestParam
import com.jalvatec.kmp.analytics.self_host.data.source.AnalyticsDataSource
import generated.playback.PlaybackDomainEventEnvelope
import generated.search.SearchDomainEventEnvelope

class SelfHostEventSenderImpl(
    val dataSource: AnalyticsDataSource
) : SelfHostEventSender {
    override suspend fun trackRequest(param:RequestParam) {
        dataSource.sendRequestParam(param)
    }

    /**
     * The event name goes to the data source as given, ahead of the unchanged parameter.
     */
    override suspend fun trackNamedRequest(gaEventName: String, param: RequestParam) {
        dataSource.sendEventWithParam(gaEventName, param)
    }

    override suspend fun trackSearchEvent(event: SearchDomainEventEnvelope) {
        dataSource.sendSearchEvent(event)
    }

    override suspend fun trackPlaybackEvent(event: PlaybackDomainEventEnvelope) {
        dataSource.sendPlaybackEvent(event)
    }
}
