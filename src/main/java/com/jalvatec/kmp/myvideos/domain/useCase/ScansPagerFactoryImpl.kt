package com.jalvatec.kmp.myvideos.domain.useCase

import androidx.paging.PagingData
import androidx.paging.map
import app.myvideos.model.WatchedVideos
import datasource.ContinueWatchPagingProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import utility.toDomain

class ScansPagerFactoryImpl(
    private val dataSource: ContinueWatchPagingProvider
) : ScansPagerFactory {
    /**
     * The provider is called anew for every mapper rather than being shared between calls.
     */
    override fun invoke(): Flow<PagingData<WatchedVideos>> =
        dataSource().map { page -> page.map { MapToWatchedVideosLambda()(it.toDomain()) } }
}
