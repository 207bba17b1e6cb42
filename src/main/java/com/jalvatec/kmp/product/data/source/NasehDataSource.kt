/*
 * Declares the suspending contract for Naseh content: lookup by id, two paginated queries and a
 * save, each returned as a Result.
 */
package com.jalvatec.kmp.product.data.source

import rq.ContentMetaRequest
import rq.SerialRequest

interface NasehDataSource {
    suspend fun getById(id: String) :Result<NasehDetailDto>
    suspend fun fetch(request: ContentMetaRequest) :Result<NasehPaginatedDto>
    suspend fun load(request: SerialRequest) :Result<NasehPaginatedDto>
    suspend fun save(request: SerialRequest):Result<NasehDetailDto>
}
