package com.jalvatec.kmp.analytics.broker.domain

import app.broker.ArchiveBrokerParam
import app.broker.LiveBrokerParam
import app.broker.LoginBrokerParam
import app.broker.StartupBrokerParam
import app.broker.VODBrokerParam

/**
 * Only getLoginBrokerParam and fetchBrokerToken return a value. The other members only suspend and
 * return nothing.
 */
interface BrokerRepository {
    suspend fun getLoginBrokerParam(token: String): LoginBrokerParam
    suspend fun sendBrokerEvent(param: StartupBrokerParam)
    suspend fun fetchBrokerToken(sessionId: String): String
    suspend fun saveBrokerSession(param: ArchiveBrokerParam)
    suspend fun updateBrokerState(param: VODBrokerParam)
    suspend fun removeBrokerSession(param: LiveBrokerParam)
    suspend fun reportBrokerError(code: String, message: String)
}
