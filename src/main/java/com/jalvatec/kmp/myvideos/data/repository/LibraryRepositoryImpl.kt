/*
 * Puts the library repository interface on top of the remote source, passing each call straight
 * through. It also builds a paging flow of watched videos, and that flow reaches the same
 * getWatchedList remote call through WatchListPagingSource.
 */
package com.jalvatec.kmp.myvideos.data.repository

import androidx.paging.PagingData
import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import com.jalvatec.kmp.myvideos.data.paging.WatchListPagingSource
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.Flow
import repository.LibraryRepository

class LibraryRepositoryImpl(
    private val remoteSource: LibraryRemoteSource
) : LibraryRepository {

    /**
     * Only a page number is passed here. Unlike getWatchedList, this call has no page size
     * argument.
     */
    override fun getUgcList(page: Int): Flow<Result<BaseResponse<UgcListOfUser>>> =
        remoteSource.getScansList(page)

    override suspend fun getWatchedList(
        page: Int,
        pageSize: Int
    ): Result<BaseResponse<List<WatchedVideosDTO>>> =
        remoteSource.getWatchedList(page, pageSize)

    /**
     * The lambda builds a new WatchListPagingSource each time pagingFlow calls it. Every one of
     * those sources shares this repository's remoteSource.
     */
    override fun getWatchedPagingList(): Flow<PagingData<WatchedVideosDTO>> = PagerUtils.pagingFlow {
        WatchListPagingSource(remoteSource)
    }

}
