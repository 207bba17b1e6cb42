/*
 * Serves editorial data to callers. Paged VOD content comes as a Flow built over
 * LogicPagingSource. Pages, clips, spaces, conductor schedules and the home page come from passing
 * each call unchanged to the editorial data source.
 */
package com.jalvatec.kmp.editorial.data.repository

import androidx.paging.PagingData
import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import com.jalvatec.kmp.editorial.data.paging.LogicPagingSource
import com.jalvatec.kmp.editorial.data.source.EditorialDataSource
import editorial.EditorialPagingRepository
import kotlinx.coroutines.flow.Flow

class EditorialRepositoryImpl(
    private val source: EditorialDataSource
) : EditorialPagingRepository {
    /**
     * The lambda builds a new LogicPagingSource each time it runs, each bound to the same logicId
     * and data source.
     */
    override fun getContentPagingData(logicId: String): Flow<PagingData<VODContentDTO>> =
        PagerUtils.pagingFlow { LogicPagingSource(logicId, source) }

    override suspend fun getPage(
        logicId: String,
        flag: Boolean
    ) =
        source.getPage(logicId, flag)

    override suspend fun getClips(id: String) =
        source.getClips(id)

    override suspend fun getSpace(id: String) =
        source.getSpace(id)

    override suspend fun getConductorByDate(
        id: String,
        startDate: String,
        endDate: String
    ) =
        source.getConductorByDate(id, startDate, endDate)

    override suspend fun getPageHome() =
        source.getPageHome()
}
