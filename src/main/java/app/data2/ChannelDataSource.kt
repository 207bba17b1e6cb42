package app.data2

import app.broker.source.BrokerDataSource
import sources.ChannelNameSource

class ChannelDataSource(
    private val repository: BrokerDataSource,
) : ChannelNameSource {
    /**
     * Returns whatever the token store yields, without transformation or caching.
     */
    override suspend fun fetchName(): String = repository.getUpdatedToken().orEmpty()
}
