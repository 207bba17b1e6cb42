/*
 * Serves product data by passing each call to the remote data source and returning its Result
 * unchanged, and builds paged flows on top of it. getContentPages gives the pager a factory that
 * creates a new ContentMetaPagingSource on each call, and every source shares the same request.
 * getProductsByTag then maps those pages so that each content meta becomes one ProductByTag for
 * each of its contents.
 */
package com.jalvatec.kmp.product.data.repository

import androidx.paging.PagingData
import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.product.data.paging.ContentMetaPagingSource
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSource
import com.jalvatec.kmp.productcommon.data.model.content.KandooGetPersonDto
import com.jalvatec.kmp.productcommon.data.model.content.KandooProductGetContentDto
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.serial.KandooProductGetSerialDto
import kotlinx.coroutines.flow.Flow
import request.ContentMetaRequest
import request.SerialRequest
import repository.ProductRepository
import androidx.paging.flatMap
import com.jalvatec.kmp.productcommon.data.model.content.enum_.ContentType
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import format.DisplayFormatter
import kotlinx.coroutines.flow.map

/**
 * Repository for get data from data source
 * get content and meta information
 *
 * @property dataSource data source class with that needed data
 */
class KandooProductRepositoryImpl(
    private val dataSource: KandooProductRemoteDataSource,
) : ProductRepository {

    /**
     * Failures come back inside the Result from the data source, and nothing is caught or wrapped
     * here.
     */
    override suspend fun getContent(id: String): Result<BaseResponse<KandooProductGetContentDto>> {
        return dataSource.getContent(id)
    }

    override suspend fun getSerial(request: SerialRequest): Result<BaseResponse<KandooProductGetSerialDto>> {
        return dataSource.getSerial(request)
    }

    override suspend fun getContentMeta(request: ContentMetaRequest): Result<BaseResponse<KandooProductContentMetaDto>> {
        return dataSource.getContentMeta(request)
    }

    override suspend fun getPerson(request: ContentMetaRequest): Result<BaseResponse<KandooGetPersonDto>> {
        return dataSource.getPerson(request)
    }

    override fun getContentPages(request: ContentMetaRequest): Flow<PagingData<ContentMetaDto>> {
        // A factory lambda is passed rather than a single instance, so each call builds a source
        // bound to the same dataSource and request.
        return PagerUtils.pagingFlow(
            pagingSourceFactory = {
                ContentMetaPagingSource(
                    dataSource = dataSource,
                    request = request
                )
            }
        )
    }

    /** The contents of the tag's content meta, page by page, each titled with the meta's title. */
    override fun getProductsByTag(request: ContentMetaRequest): Flow<PagingData<ProductByTag>> {
        // Null contents become an empty list, so a meta without contents adds no items, and null
        // titles and ids become empty strings. isSerial is true only for ContentType.SERIAL. For
        // example, a meta titled "Drama" that holds three contents yields three items, each with
        // pageTitle "Drama".
        return getContentPages(request).map { page ->
            page.flatMap { meta ->
                meta.contents.orEmpty().map { content ->
                    ProductByTag(
                        pageTitle = meta.title.orEmpty(),
                        contentId = content.contentId.orEmpty(),
                        isSerial = content.contentType == ContentType.SERIAL,
                        persianTitle = content.persianTitle.orEmpty(),
                        posterVertical = DisplayFormatter.imageUrl(content.media?.verticalPoster),
                        posterHorizontal = DisplayFormatter.imageUrl(content.media?.horizontalSmallPoster),
                    )
                }
            }
        }
    }
}
