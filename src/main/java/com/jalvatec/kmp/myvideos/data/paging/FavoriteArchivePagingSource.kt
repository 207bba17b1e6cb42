/*
 * Supplies pages of archived favorites to the shared paging base class. It fetches a page from the
 * remote library source, then reads the items and their count out of the response body, treating a
 * missing body or list as an empty page.
 */
package com.jalvatec.kmp.myvideos.data.paging

import com.jalvatec.kmp.AppConfig
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.myvideos.data.model.FavoriteArchiveDTO
import com.jalvatec.kmp.myvideos.data.model.FavoriteArchiveListDTO
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.network.data.model.BaseResponse

// Android loads smaller pages than the other platforms
class FavoriteArchivePagingSource(
    private val libraryRemoteSource: LibraryRemoteSource
) : BasePagingSource<FavoriteArchiveDTO, BaseResponse<FavoriteArchiveListDTO>>(pageSize = if (AppConfig.MODEL == "ANDROID") 15 else 50) {

    /**
     * Passes straight through to the remote source; the page size comes from the base class, which
     * the constructor sets to 15 on Android and 50 elsewhere.
     */
    override suspend fun fetchPagingData(page: Int, pageSize: Int): Result<BaseResponse<FavoriteArchiveListDTO>> =
        libraryRemoteSource.fetchPagingData(page, pageSize)

    override fun extractItems(data: BaseResponse<FavoriteArchiveListDTO>): List<FavoriteArchiveDTO> {
        // A null body or a null list yields an empty page rather than an error.
        return data.body?.list ?: emptyList()
    }

    /**
     * Matches extractItems, so the same null cases count as 0 items.
     */
    override fun countItems(data: BaseResponse<FavoriteArchiveListDTO>) =
        data.body?.list?.size ?: 0
}
