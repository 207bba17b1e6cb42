package com.jalvatec.kmp.productkids.data.repository

import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource
import domain.KidsCollectionRepository

/**
 * Each method passes its arguments unchanged to the data source, and its return type is inferred
 * from that call.
 */
class ValbeNixRepositoryImpl(
    private val dataSource: KidsRemoteDataSource,
) : KidsCollectionRepository {
    override suspend fun getContent(id: String) = dataSource.fetchRelatedContents(id)
    override suspend fun getAllEpisodes(id: String, page: Int, size: Int) = dataSource.fetchSeasons(id, page, size)
    override suspend fun getEpisodesBySeason(id: String, page: Int, size: Int, window: Int) = dataSource.fetchSerialEpisodes(id, page, size, window)
}
