/*
 * Pages VOD favorites the same way as the archive source. fetchPage passes page and size straight
 * to getPusheVodList, and both reader methods use body.list.
 */
package com.jalvatec.kmp.favorite.data.paging

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.favorite.data.model.PusheVodDTO
import com.jalvatec.kmp.favorite.data.model.PusheVodListDTO
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse

class PusheVodPagingSource(
    private val dataSource: FavoriteRemoteDataSource
) : BasePagingSource<BaseResponse<PusheVodListDTO>, PusheVodDTO>(AppDispatchers.pageSize()) {

    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ): Result<BaseResponse<PusheVodListDTO>> {
        return dataSource.getPusheVodList(page, pageSize)
    }

    override fun countItems(data: BaseResponse<PusheVodListDTO>): Int {
        // A null body or a null list gives 0, so the count stays consistent with extractItems.
        return data.body?.list?.size ?: 0
    }

    override fun extractItems(data: BaseResponse<PusheVodListDTO>): List<PusheVodDTO> {
        // The same null cases yield an empty list rather than null.
        return data.body?.list ?: emptyList()
    }
}
