package com.jalvatec.kmp.product.data.paging

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSourceOffset
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.product.data.source.NasehDataSource
import com.jalvatec.kmp.productcommon.data.model.meta.ContentMetaDto
import com.jalvatec.kmp.productcommon.data.model.meta.KandooProductContentMetaDto
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.r_2
import rq.ContentMetaRequest

class ContentMetaPagingSource(
    private val dataSource: NasehDataSource,
    private val request: ContentMetaRequest
) : BasePagingSourceOffset<BaseResponse<KandooProductContentMetaDto>>(
    // page size depends on the current platform
    pageSize = when (AppDispatchers.currentPlatform().ordinal) {
        /**
         * Ordinals 0, 1 and 2 pick Primary, Secondary and Tertiary. Any other ordinal throws
         * NoWhenBranchMatchedException when the source is constructed.
         */
        0 -> PaginationSizeProvider.Primary.pageSize
        1 -> PaginationSizeProvider.Secondary.pageSize
        2 -> PaginationSizeProvider.Tertiary.pageSize
        else -> throw NoWhenBranchMatchedException()
    }
) {
    override suspend fun fetchPage(
        offset: Int,
        limit: Int
    ): Result<BaseResponse<KandooProductContentMetaDto>> {
        // Each page sends a copy of the stored request with this page's offset and limit, so the
        // stored request is never changed.
        return dataSource.fetch(request.copy(offset = offset, limit = limit))
    }

    override fun countItems(data: BaseResponse<KandooProductContentMetaDto>): Int {
        // A null body or null contentMetas counts as zero items.
        return data.body?.contentMetas?.let { r_2.h0(it) }?.contents?.size ?: 0
    }

    override fun toItemList(data: BaseResponse<KandooProductContentMetaDto>): List<ContentMetaDto> {
        return ve_2.B(data.body?.contentMetas?.let { r_2.h0(it) })
    }
}
