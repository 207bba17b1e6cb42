// Stand-in for the app's self-hosted analytics senders (SelfHostAnalyticsUseCaseImpl, SearchEventUseCaseImpl,
// PlayBackEventUseCaseImpl), which
// do not build: their fraud-token factory (FraudDetectionFactory), request parameters and event envelopes are
// missing. Like the other analytics stand-ins it records nothing; JalvatecAnalytics is built on it so the app starts.
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData
import app.analytics.SearchEventData

object SelfHostAnalyticsStandIn : SearchRequestHandler, SearchEventUseCase, PlayBackEventUseCase {
    override suspend fun handle(searchText: String, items: List<Any?>, filters: List<Any?>) {}
    override suspend fun invoke(event: SearchEventData) {}
    override fun reset() {}
    override suspend fun invoke(event: PlaybackEventData) {}
}
