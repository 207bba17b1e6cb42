package com.jalvatec.kmp.editorial.domain.usecase

import androidx.paging.PagingData
import app.editorial.component.VodEpisode
import kotlinx.coroutines.flow.Flow

interface GetLogicListFlowUseCase {
    /**
     * Returns a paged flow, which does nothing until it is collected.
     */
    operator fun invoke(logicId: String): Flow<PagingData<VodEpisode>>
}
