/*
 * Implements BrokerUseCase by passing each of the four broker requests (live, startup, archive and
 * VOD) unchanged to the remote data source it is built with, adding no logic of its own.
 */
package app.broker.adapter

import com.jalvatec.kmp.analytics.broker.data.model.ArchiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.StartupBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.source.BrokerRemoteDataSource
import com.jalvatec.kmp.analytics.broker.domain.BrokerUseCase

/**
 * Keeps no state besides source, and since no call is wrapped, any exception the source throws
 * reaches the caller as is.
 */
class BrokerRepositoryImpl(val source: BrokerRemoteDataSource) : BrokerUseCase {
    override suspend fun sendLiveRequest(request: LiveBrokerRequest) {
        source.sendLiveRequest(request)
    }

    override suspend fun sendStartupRequest(request: StartupBrokerRequest) {
        source.sendStartupRequest(request)
    }

    override suspend fun sendArchiveRequest(request: ArchiveBrokerRequest) {
        source.sendArchiveRequest(request)
    }

    override suspend fun sendVodRequest(request: VODBrokerRequest) {
        source.sendVodRequest(request)
    }
}
