/*
 * Looks up related items by id by handing the id to the remote data source and returning its
 * Result unchanged.
 */
package com.jalvatec.kmp.product.data.repository

import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.relateds.NasehRelatedDto
import productrepository.NasehRepository

class NasehRepositoryImpl(
    private val dataSource: NasehRemoteDataSource,
) : NasehRepository {
    override suspend fun getRelated(id: String): Result<BaseResponse<List<NasehRelatedDto>>> {
        return dataSource.getRelated(id)
    }
}
