/*
 * Implements FavoriteRepository as a thin pass-through to FavoriteRemoteDataSource. Each suspend
 * method forwards its argument and returns the data source's Result as is, with no mapping,
 * caching or error handling. Several methods reach data source calls with different names; for
 * example, addSaligheEpisode goes to addWatchEpisode. The two observe methods turn the VOD and
 * archive paging sources into PagingData flows through PagerUtils. Every paging source built here
 * shares the single data source this class holds.
 */
package com.jalvatec.kmp.favorite.data.repository

import app.favorite.FavoriteRepository

import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.favorite.data.model.PusheVodDTO
import com.jalvatec.kmp.favorite.data.model.PusheArchiveDTO
import com.jalvatec.kmp.favorite.data.model.PusheIsFavoriteDTO
import androidx.paging.PagingData
import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import com.jalvatec.kmp.favorite.data.paging.PusheArchivePagingSource
import com.jalvatec.kmp.favorite.data.paging.PusheVodPagingSource
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse

import kotlinx.coroutines.flow.Flow

class PusheRepositoryImpl(
    private val dataSource: FavoriteRemoteDataSource
) : FavoriteRepository {

    override suspend fun addPusheVod(addVodRequest: AddPusheVodRequest): Result<BaseResponse<Unit>> {
        return dataSource.addPusheVod(addVodRequest)
    }
    
    /**
     * Removes through the data source's VOD endpoint. Archive entries are removed with
     * removePusheArchive instead.
     */
    override suspend fun removePusheVod(id: String): Result<BaseResponse<Unit>> {
        return dataSource.removePushe(id)
    }
    
    /**
     * Removes through the salighe episode endpoint, which RemoveFavoriteEpisodeUseCaseImp rests on.
     */
    override suspend fun removePusheArchive(id: String): Result<BaseResponse<Unit>> {
        return dataSource.removeWatchEpisode(id)
    }
    
    override suspend fun getPusheIsFavorite(id: String): Result<BaseResponse<PusheIsFavoriteDTO>> {
        return dataSource.getPusheIsFavorite(id)
    }

    override suspend fun addPusheArchive(addArchiveRequest: AddPusheArchiveRequest): Result<BaseResponse<Unit>> {
        return dataSource.addPusheArchive(addArchiveRequest)
    }

    /**
     * The parameter is named addArchiveRequest but carries an AddSaligheEpisodeRequest. It goes to
     * addWatchEpisode, not addPusheArchive.
     */
    override suspend fun addSaligheEpisode(addArchiveRequest: AddSaligheEpisodeRequest): Result<BaseResponse<Unit>> {
        return dataSource.addWatchEpisode(addArchiveRequest)
    }

    /**
     * The factory lambda builds a new paging source on each call, so no page state carries over
     * from one instance to the next.
     */
    override fun observeVods(): Flow<PagingData<PusheVodDTO>> = PagerUtils.pagingFlow(
            pagingSourceFactory = { PusheVodPagingSource(dataSource) }
    )

    override fun observeArchives(): Flow<PagingData<PusheArchiveDTO>> = PagerUtils.pagingFlow(
            pagingSourceFactory = { PusheArchivePagingSource(dataSource) }
    )

}
