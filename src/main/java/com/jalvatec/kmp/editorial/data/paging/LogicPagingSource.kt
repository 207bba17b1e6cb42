/*
 * Feeds the Paging library with VOD items for one logic ID. It requests offset and limit windows
 * from the editorial data source and unwraps each response body into a list of items.
 */
package com.jalvatec.kmp.editorial.data.paging

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSourceOffset
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.editorial.data.model.LogicResponse
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import com.jalvatec.kmp.editorial.data.source.EditorialDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import kotlin.NoWhenBranchMatchedException

/**
 * Pagination source for VOD content based on a specific logic ID.
 *
 * It handles fetching pages of [VODContentDTO] items from [EditorialDataSource.getLogicContents]
 * and adapts them for the Paging library.
 */
internal class LogicPagingSource(
    private val logicId: String,
    private val source: EditorialDataSource
) : BasePagingSourceOffset<BaseResponse<LogicResponse>, VODContentDTO>(
    when (AppDispatchers.deviceType().ordinal) {
        /**
         * The first page size is picked by device type ordinal: 0 uses the phone size, 1 the
         * tablet size and 2 the TV size. Any other ordinal throws while the source is being
         * constructed.
         */
        0 -> PaginationSizeProvider.Phone.firstPageSize
        1 -> PaginationSizeProvider.Tablet.firstPageSize
        2 -> PaginationSizeProvider.TV.firstPageSize
        else -> throw NoWhenBranchMatchedException()
    }
) {
    override suspend fun fetchPage(
        offset: Int,
        limit: Int
    ): Result<BaseResponse<LogicResponse>> = source.getLogicList(logicId, offset, limit)

    // A missing body or a missing list gives an empty item list and a count of zero, so such a
    // response is read as an empty page.
    override fun extractItems(data: BaseResponse<LogicResponse>): List<VODContentDTO> = data.body?.logicList.orEmpty()

    override fun countItems(data: BaseResponse<LogicResponse>): Int = data.body?.logicList?.size ?: 0
}
