/*
 * Declares suspending remote calls for favorites: three adds that take request objects, three
 * removes keyed by an id string, and two paged list fetches. Every result is a BaseResponse with a
 * star-projected type, so callers cast any body themselves.
 */
package com.jalvatec.kmp.favorite.data.source

import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest
import com.jalvatec.kmp.network.data.model.BaseResponse

internal interface FavoriteRemoteDataSource {
    suspend fun addPusheVod(request: AddPusheVodRequest): BaseResponse<*>
    suspend fun addPusheArchive(request: AddPusheArchiveRequest): BaseResponse<*>
    suspend fun addSaligheEpisode(request: AddSaligheEpisodeRequest): BaseResponse<*>
    suspend fun removeSaligheEpisode(id: String): BaseResponse<*>
    suspend fun removePusheArchive(id: String): BaseResponse<*>
    suspend fun removePusheVod(id: String): BaseResponse<*>
    /**
     * The interface sets no page numbering base and no size limit.
     */
    suspend fun getFavoriteArchives(page: Int, perPage: Int): BaseResponse<*>
    suspend fun getFavoriteVods(page: Int, perPage: Int): BaseResponse<*>
}
