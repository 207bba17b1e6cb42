package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.tiyam.TiyamVoteDto
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest

/**
 * Every call yields the vote summary or a failure, wrapped in Result.
 */
interface TiyamDataSource {
    suspend fun getVote(id: String) : Result<BaseResponse<TiyamVoteDto>>
    suspend fun like(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>>
    suspend fun dislike(request: TiyamRequest) :Result<BaseResponse<TiyamVoteDto>>
}
