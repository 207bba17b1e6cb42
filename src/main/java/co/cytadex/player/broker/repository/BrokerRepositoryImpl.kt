/*
 * Passes each broker DTO unchanged to the matching BrokerApi suspend call, with one method per
 * content kind. Exceptions thrown by the api reach the caller.
 */
package co.cytadex.player.broker.repository

import api.BrokerApi
import co.cytadex.player.broker.repository.model.ArchiveBrokerDTO
import co.cytadex.player.broker.repository.model.LiveBrokerDTO
import co.cytadex.player.broker.repository.model.VODBrokerDTO

/**
 * Repository implementation that sends broker data through the broker api
 * @param brokerApi Broker api
 */
internal class BrokerRepositoryImpl(
    private val brokerApi: BrokerApi
) : BrokerRepository {
    override suspend fun vod(data: VODBrokerDTO) {
        // Only the VOD path also sends the DTO's authorization as a separate argument.
        brokerApi.sendVod(
            authorization = data.authorization,
            content = data
        )
    }

    override suspend fun live(data: LiveBrokerDTO) {
        brokerApi.sendLive(
            content = data
        )
    }

    /**
     * The archive DTO's own authorization field travels inside the body only.
     */
    override suspend fun archive(data: ArchiveBrokerDTO) {
        brokerApi.sendArchive(
            content = data
        )
    }
}
