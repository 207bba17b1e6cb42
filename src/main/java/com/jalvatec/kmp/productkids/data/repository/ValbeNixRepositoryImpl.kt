/*
 * Adapts KidsRemoteDataSource to PagedContentLoader; each override forwards its arguments
 * unchanged to one data-source call and returns that call's result as is.
 */
package com.jalvatec.kmp.productkids.data.repository

import app.content.paging.PagedContentLoader
import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource

class ValbeNixRepositoryImpl(
    private val dataSource: KidsRemoteDataSource,
) : PagedContentLoader {
    override suspend fun fetchItem(id: String) = dataSource.getContent(id)
    /**
     * offset and first are passed through untouched, so the data source alone decides what they
     * mean.
     */
    override suspend fun fetchPage(contentId: String, offset: Int, first: Int) = dataSource.getAllEpisodes(contentId, offset, first)
    override suspend fun fetchPageWindow(contentId: String, season: Int, offset: Int, first: Int) = dataSource.getEpisodesBySeason(contentId, season, offset, first)
}
