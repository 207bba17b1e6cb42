/*
 * Declares the remote calls behind the library screens: two of them suspend and wrap a single
 * response in a Result, while the scans list is delivered as a Flow of Results.
 */
package com.jalvatec.kmp.myvideos.data.source

import com.jalvatec.kmp.myvideos.data.model.SubscriptionsListDTO
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.myvideos.data.model.ugc.UgcListOfUser
import kotlinx.coroutines.flow.Flow

interface LibraryRemoteSource {
    suspend fun getSubscriptions(type: String, page: Int, limit: Int): Result<BaseResponse<SubscriptionsListDTO>>
    fun getScansList(page: Int): Flow<Result<BaseResponse<UgcListOfUser>>>
    suspend fun getWatchedList(page: Int, pageSize: Int): Result<BaseResponse<List<WatchedVideosDTO>>>
}
