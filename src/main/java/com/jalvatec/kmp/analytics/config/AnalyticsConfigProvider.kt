/*
 * Holds analytics switches and tuning numbers read from a DataCodec. The properties start with
 * hard-coded defaults and change only when updateAnalyticsState runs, which overwrites every one
 * of them from an AppConfigDefaults key. Outside code can read them but not set them.
 */
package com.jalvatec.kmp.analytics.config

import app.config3.AppConfigDefaults
import app.serializer.DataCodec

class AnalyticsConfigProvider(
    private val settings: DataCodec
) {
    /**
     * These defaults apply until the first updateAnalyticsState call: all flags on, both rates
     * 1.0, batchSize and maxRetryCount 5, and both time values 1.
     */
    var isTrackingEnabled: Boolean = true
        private set
    var isPlaybackTracked: Boolean = true
        private set
    var isLiveTracked: Boolean = true
        private set
    var isArchiveTracked: Boolean = true
        private set
    var isStartupTracked: Boolean = true
        private set
    var samplingRate: Double = 1.0
        private set
    var batchSize: Int = 5
        private set
    var flushIntervalSeconds: Int = 1
        private set
    var isDebugLoggingEnabled: Boolean = true
        private set
    var retryBackoffFactor: Double = 1.0
        private set
    var maxRetryCount: Int = 5
        private set
    var sessionTimeoutMinutes: Int = 1
        private set

    /**
     * Booleans come from saveMessage, Doubles from saveSession and Ints from countItems. Each
     * property reads the key named on its own line; for example, batchSize comes from
     * playbackEventsInterval and flushIntervalSeconds from playbackEventsBatchCount.
     */
    suspend fun updateAnalyticsState() {
        isTrackingEnabled = settings.saveMessage(AppConfigDefaults.isBrokerEventsActive)
        isPlaybackTracked = settings.saveMessage(AppConfigDefaults.isFirebaseEventsActive)
        isLiveTracked = settings.saveMessage(AppConfigDefaults.isSelfHostEventsActive)
        isArchiveTracked = settings.saveMessage(AppConfigDefaults.isYandexEventsActive)
        isStartupTracked = settings.saveMessage(AppConfigDefaults.playbackEventsEnable)
        samplingRate = settings.saveSession(AppConfigDefaults.playbackEventsRate)
        batchSize = settings.countItems(AppConfigDefaults.playbackEventsInterval)
        flushIntervalSeconds =
            settings.countItems(AppConfigDefaults.playbackEventsBatchCount)
        isDebugLoggingEnabled = settings.saveMessage(AppConfigDefaults.searchEventsEnable)
        retryBackoffFactor = settings.saveSession(AppConfigDefaults.searchEventsRate)
        maxRetryCount = settings.countItems(AppConfigDefaults.searchEventsInterval)
        sessionTimeoutMinutes =
            settings.countItems(AppConfigDefaults.searchEventsBatchCount)
    }
}
