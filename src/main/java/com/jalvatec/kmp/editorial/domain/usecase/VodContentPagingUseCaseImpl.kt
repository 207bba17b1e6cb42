package com.jalvatec.kmp.editorial.domain.usecase

import androidx.paging.PagingData
import androidx.paging.map
import app.editorial.component.VodEpisode
import kotlinx.coroutines.flow.map
import editorial.EditorialPagingRepository
import kotlinx.coroutines.flow.Flow

/**
 * UseCase Implementation to fetch paginated VOD content based on a logic ID.
 *
 * @property repository Source of the paged data streams.
 */
class VodContentPagingUseCaseImpl(private val repository: EditorialPagingRepository):
    GetLogicListFlowUseCase {

    /**
     * Invokes the fetching logic.
     *
     * @param logicId The identifier passed to the repository's paging source.
     * @return A reactive stream that lazily loads paged items.
     */
    override fun invoke(logicId: String): Flow<PagingData<VodEpisode>> =
        repository.getContentPagingData(logicId).map { page -> page.map { it.mapLogicItem() } }
}
