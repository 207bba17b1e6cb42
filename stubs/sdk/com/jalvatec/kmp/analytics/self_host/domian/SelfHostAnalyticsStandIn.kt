// Stand-in for the app's search and playback event senders (SearchEventUseCaseImpl, PlayBackEventUseCaseImpl), which
// do not build: they are written against other versions of the generated event envelopes (generated.search/playback)
// and of the fraud-token factory. It records nothing. The screen events (SelfHostAnalyticsUseCaseImpl) are real.
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData
import app.analytics.SearchEventData

object SelfHostAnalyticsStandIn : SearchRequestHandler, SearchEventUseCase, PlayBackEventUseCase {
    override suspend fun handle(eventName: String, screenInfo: List<Pair<String, String?>>, eventInfo: List<Pair<String, String?>>) {}
    override suspend fun invoke(event: SearchEventData) {}
    override fun reset() {}
    override suspend fun invoke(event: PlaybackEventData) {}
}
