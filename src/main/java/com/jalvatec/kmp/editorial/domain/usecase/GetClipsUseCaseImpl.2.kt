/*
 * Builds a paged flow of editorial clip components for a playlist by wrapping a Paging Pager whose
 * pages come from EditorialClipFlowDataSource.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.datetime.PersianDateFormatter
import editorial.EditorialPagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class GetClipsUseCaseImpl(
    private val api: EditorialPagingRepository,
    private val dateTimeUtils: PersianDateFormatter
) : GetClipsUseCase {
    override fun invoke(playlistId: String): Flow<PagingData<EditorialClipComponent>> = flow {
        // The Pager is created inside flow, so each collection starts its own Pager. The factory
        // lambda builds a fresh data source every time paging asks for one.
        emitAll(
            Pager(
                config = PagingConfig(pageSize = Dimensions.DefaultPageSize, prefetchDistance = Dimensions.DefaultPrefetchDistance),
                pagingSourceFactory = { EditorialClipFlowDataSource(api, playlistId) }
            ).flow
        )
    }
}
