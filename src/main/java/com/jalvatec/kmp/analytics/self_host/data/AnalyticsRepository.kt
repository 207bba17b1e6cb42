package com.jalvatec.kmp.analytics.self_host.data

/**
 * The older self-hosted event sender's contract, written from its one implementer,
 * JalvatecAnalyticsRepositoryImpl (the built path is source.AnalyticsDataSource).
 */
interface AnalyticsRepository {
    suspend fun sendRegularEvent(eventType: String, payload: RequestParam?)
    suspend fun sendErrorEvent(payload: RequestParam?)
}
