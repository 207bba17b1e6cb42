package com.jalvatec.kmp.product.data.repository

import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import vq.NasehRepository

class NasehRepositoryImpl(
    private val dataSource: NasehRemoteDataSource,
) : NasehRepository {
    /**
     * The data source's Result is returned unchanged, with failures left to the caller.
     */
    override suspend fun getRelated(id: String): Result<NasehRelatedResponse> {
        return dataSource.getRelated(id)
    }
}
