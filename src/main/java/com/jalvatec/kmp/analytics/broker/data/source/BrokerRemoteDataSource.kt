/*
 * Declares one suspend send method per broker request kind: VOD, startup, live and archive. None
 * returns a value, so a caller learns nothing beyond completion or a thrown exception.
 */
package com.jalvatec.kmp.analytics.broker.data.source

import com.jalvatec.kmp.analytics.broker.data.model.ArchiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.StartupBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest

interface BrokerRemoteDataSource {
    suspend fun sendVodRequest(request: VODBrokerRequest)
    suspend fun sendStartupRequest(request: StartupBrokerRequest)
    suspend fun sendLiveRequest(request: LiveBrokerRequest)
    suspend fun sendArchiveRequest(request: ArchiveBrokerRequest)
}
