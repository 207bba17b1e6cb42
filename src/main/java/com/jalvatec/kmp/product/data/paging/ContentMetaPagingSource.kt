/*
 * Supplies offset-based pages of content meta: the page size is chosen once from the device type,
 * each fetch copies the request with the given offset and limit, and each response is reduced to
 * its first content meta.
 */
package com.jalvatec.kmp.product.data.paging

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSourceOffset
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSource
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import kotlin.NoWhenBranchMatchedException
import request.ContentMetaRequest

class ContentMetaPagingSource(
    private val dataSource: KandooProductRemoteDataSource,
    private val request: ContentMetaRequest
) : BasePagingSourceOffset<BaseResponse<KandooProductContentMetaDto>, ContentMetaDto>(
    // page size depends on the current platform
    pageSize = when (AppDispatchers.deviceType().ordinal) {
        /**
         * Ordinals 0, 1 and 2 take the phone, tablet and TV third page size, and any other ordinal
         * throws while the source is being constructed.
         */
        0 -> PaginationSizeProvider.Phone.thirdPageSize
        1 -> PaginationSizeProvider.Tablet.thirdPageSize
        2 -> PaginationSizeProvider.TV.thirdPageSize
        else -> throw NoWhenBranchMatchedException()
    }
) {
    override suspend fun fetchPage(
        offset: Int,
        limit: Int
    ): Result<BaseResponse<KandooProductContentMetaDto>> {
        return dataSource.getContentMeta(request.copy(offset = offset, limit = limit))
    }

    override fun countItems(data: BaseResponse<KandooProductContentMetaDto>): Int {
        // Counts the contents of the first meta, giving 0 when the body, the meta list or its
        // contents is null, or when the list is empty.
        return data.body?.contentMetas?.firstOrNull()?.contents?.size ?: 0
    }

    override fun extractItems(data: BaseResponse<KandooProductContentMetaDto>): List<ContentMetaDto> {
        // Yields at most one item, the first meta, or an empty list when there is none.
        return listOfNotNull(data.body?.contentMetas?.firstOrNull())
    }
}
