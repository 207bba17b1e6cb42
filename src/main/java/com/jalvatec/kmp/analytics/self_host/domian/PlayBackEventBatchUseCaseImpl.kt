package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import kotlinx.coroutines.CoroutineScope

class PlayBackEventBatchUseCaseImpl(
    playBackEventUseCase: PlayBackEventUseCase,
    config: AnalyticsConfigProvider
) : PlayBackEventBatchUseCase {

    /**
     * Settings are lambdas that read the config provider each time they run, so they are not fixed when
     * the processor is built.
     */
    private val processor = EventBatchProcessor<PlaybackEventData>(
        sendAction = playBackEventUseCase::invoke,
        enabledProvider = { config.isStartupTracked },
        samplingRateProvider = { config.samplingRate },
        maxBatchSizeProvider = { config.flushIntervalSeconds },
        flushIntervalProvider = { config.batchSize }
    )

    /**
     * The caller supplies the scope that enqueue is given.
     */
    override fun submit(event: PlaybackEventData, coroutineScope: CoroutineScope) {
        processor.enqueue(event, coroutineScope)
    }
}
