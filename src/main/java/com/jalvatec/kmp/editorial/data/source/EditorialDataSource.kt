package com.jalvatec.kmp.editorial.data.source

import com.jalvatec.kmp.editorial.data.model.EditorialPageResponse
import com.jalvatec.kmp.editorial.data.model.EditorialSummaryResponse
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Paged, flag-filtered and full fetches return a Flow of responses, while summary, details and
 * filtered fetches return a single response.
 */
interface EditorialDataSource {
    suspend fun fetchSummary(spaceId: String): BaseResponse<EditorialSummaryResponse>
    suspend fun fetchDetails(spaceId: String): BaseResponse<EditorialPageResponse>
    suspend fun fetchItemsByFlag(
        spaceId: String,
        flag: Boolean,
    ): Flow<BaseResponse<EditorialPageResponse>>
    suspend fun fetchPage(
        spaceId: String,
        offset: Int,
        limit: Int,
    ): Flow<BaseResponse<EditorialPageResponse>>
    suspend fun fetchAll(): Flow<BaseResponse<EditorialPageResponse>>
    suspend fun fetchFiltered(
        spaceId: String,
        category: String,
        sort: String,
    ): BaseResponse<EditorialPageResponse>
}
