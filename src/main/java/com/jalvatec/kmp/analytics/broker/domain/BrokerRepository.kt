package com.jalvatec.kmp.analytics.broker.domain

import app.broker.ArchiveBrokerParam
import app.broker.DownloadBrokerParam
import app.broker.LiveBrokerParam
import app.broker.LoginBrokerParam
import app.broker.StartupBrokerParam
import app.broker.VODBrokerParam
import app.broker.VoteBrokerParam

/**
 * Only getLoginBrokerParam, fetchBrokerToken and reportBrokerError return a value (the parameters of a
 * login, a vote or a download link). The other members send a report and return nothing.
 */
interface BrokerRepository {
    suspend fun getLoginBrokerParam(token: String): LoginBrokerParam
    suspend fun sendBrokerEvent(param: StartupBrokerParam)
    suspend fun fetchBrokerToken(contentId: String): VoteBrokerParam
    suspend fun saveBrokerSession(param: ArchiveBrokerParam)
    suspend fun updateBrokerState(param: VODBrokerParam)
    suspend fun removeBrokerSession(param: LiveBrokerParam)
    suspend fun reportBrokerError(contentId: String, quality: String): DownloadBrokerParam
}
