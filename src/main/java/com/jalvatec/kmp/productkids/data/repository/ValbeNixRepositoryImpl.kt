package com.jalvatec.kmp.productkids.data.repository

import app.content.paging.PagedContentLoader
import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource

/**
 * Each method passes its arguments unchanged to the data source, and its return type is inferred
 * from that call.
 */
class ValbeNixRepositoryImpl(
    private val dataSource: KidsRemoteDataSource,
) : PagedContentLoader {
    override suspend fun fetchItem(id: String) = dataSource.getContent(id)
    override suspend fun fetchPage(id: String, page: Int, size: Int) = dataSource.getAllEpisodes(id, page, size)
    override suspend fun fetchPageWindow(id: String, page: Int, size: Int, window: Int) = dataSource.getEpisodesBySeason(id, page, size, window)
}
