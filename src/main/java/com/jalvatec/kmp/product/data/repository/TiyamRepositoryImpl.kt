package com.jalvatec.kmp.product.data.repository

import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest
import vq.TiyamRepository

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
    override suspend fun getVote(id: String): Result<TiyamResponse?> {
        return dataSource.getVote(id = id)
    }

    /**
     * dislikeVote and likeVote take the same request type. They differ only in calling dislike versus
     * like.
     */
    override suspend fun dislikeVote(request: TiyamRequest): Result<TiyamResponse?> {
        return dataSource.dislike(request = request)
    }

    override suspend fun likeVote(request: TiyamRequest): Result<TiyamResponse?> {
        return dataSource.like(request = request)
    }
}
