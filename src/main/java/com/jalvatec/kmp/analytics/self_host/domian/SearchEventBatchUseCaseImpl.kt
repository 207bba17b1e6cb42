/*
 * Routes search events into an EventBatchProcessor whose settings are read from the config
 * provider each time they are used. The wrapped SearchEventUseCase serves as its send action.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.SearchEventData
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import kotlinx.coroutines.CoroutineScope

class SearchEventBatchUseCaseImpl(
    private val useCase : SearchEventUseCase,
    config: AnalyticsConfigProvider
) : SearchEventBatchUseCase {

    /**
     * Each setting lambda reads the config provider again whenever it runs, so config changes reach later
     * calls.
     */
    private val batchProcessor = EventBatchProcessor<SearchEventData>(
        sendAction = useCase::invoke,
        enabledProvider = { config.isDebugLoggingEnabled },
        samplingRateProvider = { config.retryBackoffFactor },
        maxBatchSizeProvider = { config.sessionTimeoutMinutes },
        flushIntervalProvider = { config.maxRetryCount }
    )

    /**
     * Only enqueues the event; the processor, working in the given scope, decides whether and when
     * the event reaches the use case.
     */
    override fun submit(event: SearchEventData,coroutineScope: CoroutineScope) {
        batchProcessor.enqueue(event, coroutineScope)
    }

    /**
     * Calls the use case directly; nothing here clears events still waiting in the processor.
     */
    override fun reset() {
        useCase.reset()
    }
}
