/*
 * Feeds program subscriptions to the shared paging base: each page is requested from the remote
 * source with type "program", its size is read from the body's list, and its entries become
 * FollowedProgram items. A null body or list counts as an empty page.
 */
package com.jalvatec.kmp.myvideos.data.paging

import app.myvideos.model.FollowedProgram
import com.jalvatec.kmp.BasePagingSource
import com.jalvatec.kmp.myvideos.data.model.SubscriptionsListDTO
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import formatting.DisplayFormatter

class SubscriptionsPagingSource(
    private val source: LibraryRemoteSource
) : BasePagingSource<BaseResponse<SubscriptionsListDTO>, FollowedProgram>(10) {

    override suspend fun fetchPage(page: Int, pageSize: Int): Result<BaseResponse<SubscriptionsListDTO>> =
        source.getSubscriptions("program", page, pageSize)

    override fun countItems(data: BaseResponse<SubscriptionsListDTO>): Int =
        data.body?.list?.size ?: 0

    override fun extractItems(data: BaseResponse<SubscriptionsListDTO>): List<FollowedProgram> =
        data.body?.list.orEmpty().map { dto ->
            FollowedProgram(
                programId = dto.id.orEmpty(),
                title = dto.title,
                viewCount = dto.viewCount?.let { DisplayFormatter.formatCount(it, null) },
                imageUrl = dto.image?.let { DisplayFormatter.imageUrl(it) }
            )
        }
}
