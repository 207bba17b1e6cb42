package com.jalvatec.kmp.product.data.source

import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest

/**
 * Every call yields a TiyamDetailDto or a failure, wrapped in Result.
 */
interface TiyamDataSource {
    suspend fun getById(id: String) : Result<TiyamDetailDto>
    suspend fun submit(request: TiyamRequest): Result<TiyamDetailDto>
    suspend fun send(request: TiyamRequest) :Result<TiyamDetailDto>
}
