/*
 * Pages archive favorites. fetchPage passes page and size unchanged to the data source's
 * getPusheArchiveList, and countItems and extractItems both read body.list from the response.
 */
package com.jalvatec.kmp.favorite.data.paging

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.favorite.data.model.PusheArchiveDTO
import com.jalvatec.kmp.favorite.data.model.PusheArchiveListDTO
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * The page size handed to the base class comes from AppDispatchers.pageSize().
 */
class PusheArchivePagingSource(
    private val dataSource: FavoriteRemoteDataSource
) : BasePagingSource<BaseResponse<PusheArchiveListDTO>, PusheArchiveDTO>(AppDispatchers.pageSize()) {

    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ): Result<BaseResponse<PusheArchiveListDTO>> {
        return dataSource.getPusheArchiveList(page, pageSize)
    }

    override fun countItems(data: BaseResponse<PusheArchiveListDTO>): Int {
        // A null body or a null list counts as 0, which agrees with the empty list that
        // extractItems returns.
        return data.body?.list?.size ?: 0
    }

    override fun extractItems(data: BaseResponse<PusheArchiveListDTO>): List<PusheArchiveDTO> {
        return data.body?.list ?: emptyList()
    }
}
