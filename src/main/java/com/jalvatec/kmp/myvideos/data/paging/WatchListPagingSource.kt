/*
 * Adapts the remote watched-list call to the shared paging base class, which gets its page size
 * from PagerUtils.pageSizeForDevice(). Each page fetch goes to getWatchedList, and the items and
 * count are both read from the same response body.
 */
package com.jalvatec.kmp.myvideos.data.paging

import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.myvideos.data.model.WatchedVideosDTO
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.network.data.model.BaseResponse

class WatchListPagingSource(
    private val libraryRemoteSource: LibraryRemoteSource
) : BasePagingSource<BaseResponse<List<WatchedVideosDTO>>, WatchedVideosDTO>(PagerUtils.pageSizeForDevice()) {

    override suspend fun fetchPage(
        page: Int,
        pageSize: Int
    ): Result<BaseResponse<List<WatchedVideosDTO>>> {
        return libraryRemoteSource.getWatchedList(page, pageSize)
    }

    override fun extractItems(data: BaseResponse<List<WatchedVideosDTO>>): List<WatchedVideosDTO> {
        // A null body becomes an empty list instead of an error, so that page has no items.
        return data.body ?: emptyList()
    }

    override fun countItems(data: BaseResponse<List<WatchedVideosDTO>>): Int {
        // Reads the same body as extractItems, so a null body counts as 0 and matches the empty
        // list there.
        return data.body?.size ?: 0
    }

}
