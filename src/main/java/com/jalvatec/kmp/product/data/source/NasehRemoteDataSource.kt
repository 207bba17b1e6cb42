/*
 * Suspending contract for fetching the items related to a Naseh entry by id, as a Result-wrapped
 * BaseResponse list.
 */
package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.relateds.NasehRelatedDto

interface NasehRemoteDataSource {
    suspend fun getRelated(id: String): Result<BaseResponse<List<NasehRelatedDto>>>
}
