package com.jalvatec.kmp.product.data.repository

import androidx.paging.PagingData
import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.product.data.paging.ContentMetaPagingSource
import com.jalvatec.kmp.product.data.source.NasehDataSource
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import kotlinx.coroutines.flow.Flow
import rq.ContentMetaRequest
import rq.SerialRequest
import vq.ProductRepository

/**
 * Repository for get data from data source
 * get content and meta information
 *
 * @property dataSource data source class with that needed data
 */
class KandooProductRepositoryImpl(
    private val dataSource: NasehDataSource,
) : ProductRepository {

    /**
     * Results from the data source are returned unchanged, and failures are not mapped here.
     */
    override suspend fun getContent(id: String): Result<ContentKandooServiceResponse> {
        return dataSource.getById(id)
    }

    override suspend fun getSerial(request: SerialRequest): Result<ApiResponseWrapper<List<SeasonRelatedContentDto>>> {
        return dataSource.save(request)
    }

    /**
     * This is a single call that uses the request's own offset and limit. getContentPages pages
     * through the same request type instead.
     */
    override suspend fun getContentMeta(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>> {
        return dataSource.fetch(request)
    }

    override suspend fun getPerson(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>> {
        return dataSource.load(request)
    }

    /**
     * The factory builds a new ContentMetaPagingSource every time it runs. All of them share this
     * request and data source, and paging sets offset and limit per page.
     */
    override fun getContentPages(request: ContentMetaRequest): Flow<PagingData<ContentMetaDto>> {
        return AppDispatchers.createPager(
            pagingSourceFactory = {
                ContentMetaPagingSource(
                    dataSource = dataSource,
                    request = request
                )
            }
        )
    }
}
