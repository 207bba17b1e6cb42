package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import kotlinx.coroutines.CoroutineScope

class PlayBackEventBatchUseCaseImpl(
    playBackEventUseCase: PlayBackEventUseCase,
    config: AnalyticsConfigProvider
) : PlayBackEventBatchUseCase {

    /**
     * Settings are lambdas that call getConfig() each time they run, so they are not fixed when
     * the processor is built.
     */
    private val processor = EventBatchProcessor<PlaybackEventData>(
        sendEvent = playBackEventUseCase::invoke,
        isEventBatchingEnable = { config.getConfig().isPalyBackEventBatchingEnable },
        isMessageSamplingEnable = { config.getConfig().palyBackEventSamplingRate },
        batchSize = { config.getConfig().palyBackEventBatchSize },
        flushIntervalMs = { config.getConfig().palyBackEventFlushInterval }
    )

    /**
     * The caller supplies the scope that enqueue is given.
     */
    override fun submit(event: PlaybackEventData, coroutineScope: CoroutineScope) {
        processor.enqueue(event, coroutineScope)
    }
}
