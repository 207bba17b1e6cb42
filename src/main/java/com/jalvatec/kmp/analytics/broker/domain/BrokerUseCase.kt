/*
 * Declares the same four suspend send methods as BrokerRemoteDataSource, one per broker request
 * type. They take the data-layer request models directly and return nothing.
 */
package com.jalvatec.kmp.analytics.broker.domain

import com.jalvatec.kmp.analytics.broker.data.model.ArchiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.StartupBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest

interface BrokerUseCase {
    suspend fun sendVodRequest(request: VODBrokerRequest)
    suspend fun sendStartupRequest(request: StartupBrokerRequest)
    suspend fun sendLiveRequest(request: LiveBrokerRequest)
    suspend fun sendArchiveRequest(request: ArchiveBrokerRequest)
}
