/*
 * Declares the suspend calls a remote source must offer: two paged list reads, three add calls
 * that take request objects, two removals by string id and one single-item check by id. Each call
 * returns a Result wrapping a BaseResponse, so implementations report network and server failures
 * as values instead of throwing them at the caller.
 */
package com.jalvatec.kmp.favorite.data.source

import com.jalvatec.kmp.favorite.data.model.PusheArchiveListDTO
import com.jalvatec.kmp.favorite.data.model.PusheIsFavoriteDTO
import com.jalvatec.kmp.favorite.data.model.PusheVodListDTO
import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import com.jalvatec.kmp.network.data.model.BaseResponse

interface FavoriteRemoteDataSource {
    suspend fun getPusheVodList(page: Int, limit: Int): Result<BaseResponse<PusheVodListDTO>>
    suspend fun getPusheArchiveList(page: Int, limit: Int): Result<BaseResponse<PusheArchiveListDTO>>
    suspend fun addPusheArchive(request: AddPusheArchiveRequest): Result<BaseResponse<Unit>>
    suspend fun removePushe(id: String): Result<BaseResponse<Unit>>
    suspend fun getPusheIsFavorite(id: String): Result<BaseResponse<PusheIsFavoriteDTO>>
    suspend fun addPusheVod(request: AddPusheVodRequest): Result<BaseResponse<Unit>>
    suspend fun removeWatchEpisode(episodeId: String): Result<BaseResponse<Unit>>
    suspend fun addWatchEpisode(request: AddSaligheEpisodeRequest): Result<BaseResponse<Unit>>
}
