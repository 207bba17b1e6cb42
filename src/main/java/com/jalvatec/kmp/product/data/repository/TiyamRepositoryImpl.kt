package com.jalvatec.kmp.product.data.repository

import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest
import app.tiyam.TiyamRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.tiyam.TiyamVoteDto

/**
 * Repository for get data from data source
 *
 * @property dataSource data source class with that needed data
 */
class TiyamRepositoryImpl(
    private val dataSource: TiyamDataSource,
) : TiyamRepository {

    /**
     * A successful Result can still hold a null TiyamResponse.
     */
    override suspend fun getVote(id: String): Result<BaseResponse<TiyamVoteDto>> {
        return dataSource.getVote(id = id)
    }

    /**
     * dislikeVote and likeVote take the same request type. They differ only in calling dislike versus
     * like.
     */
    override suspend fun dislikeVote(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>> {
        return dataSource.dislike(request = request)
    }

    override suspend fun likeVote(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>> {
        return dataSource.like(request = request)
    }
}
