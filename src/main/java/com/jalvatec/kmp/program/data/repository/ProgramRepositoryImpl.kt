/*
 * Implements ProgramRemoteSource over a ProgramRemoteDataSource, and that data source is the only
 * collaborator shared by every method. Most suspend overrides forward their arguments unchanged to
 * one data source call and return its result, with no caching, mapping or error handling here. The
 * two non-suspend methods return paging flows whose factory lambdas build a new paging source each
 * time they are invoked. One passes the date formatter and optional filter to it, and the other
 * sizes pages from AppDispatchers.
 */
package com.jalvatec.kmp.program.data.repository

import androidx.paging.PagingData
import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.PagerUtils
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import com.jalvatec.kmp.program.data.source.ProgramRemoteDataSource
import app.datetime.PersianDateFormatter
import app.program.remote.ProgramRemoteSource
import kotlinx.coroutines.flow.Flow
import com.jalvatec.kmp.program.data.paging.EpisodesByProgramPagingSource
import com.jalvatec.kmp.program.data.paging.SearchProgramEpisodesPagingSource
import app.tv.model.Episode2
import app.tv.model.ProgramEpisodeDateFilter

/**
 * The second constructor parameter is a date formatter, used only as the paging source's
 * dateFormatter.
 */
class ProgramRepositoryImpl(
    private val dataSource: ProgramRemoteDataSource,
    private val dispatcher: PersianDateFormatter
) : ProgramRemoteSource {

    /**
     * Null from or to bounds are passed through as given.
     */
    override suspend fun fetchProgramInfo(
        programId: String,
        from: String?,
        to: String?
    ) = dataSource.getEpisodeTimeRanges(programId, from, to)

    override suspend fun fetchProgramsPage(
        programId: String,
        page: Int,
        pageSize: Int,
        clipsPage: Int,
        clipsPageSize: Int
    ) = dataSource.getProgramClips(programId, page, pageSize, clipsPage, clipsPageSize)

    override suspend fun fetchProgramSchedule(programId: String) =
        dataSource.unsubscribeProgram(programId)

    override suspend fun fetchProgramTrailers(programId: String) =
        dataSource.getProgramSubscription(programId)

    override suspend fun fetchProgramGenres(programId: String) =
        dataSource.likeProgramVote(programId)

    override suspend fun fetchProgramActors(programId: String) =
        dataSource.subscribeProgram(programId)

    override suspend fun fetchProgramReviews(programId: String) =
        dataSource.getProgramVote(programId)

    override suspend fun fetchProgramRelated(programId: String) =
        dataSource.getProgramById(programId)

    override suspend fun fetchProgramSeasons(
        programId: String,
        page: Int,
        itemsPerPage: Int
    ) = dataSource.getSimilarPrograms(programId, page, itemsPerPage)

    override suspend fun fetchProgramAwards(programId: String) =
        dataSource.dislikeProgramVote(programId)

    override suspend fun fetchProgramsByFilter(page: Int, pageSize: Int, programId: String, episodeId: String) =
        dataSource.getEpisodeClips(page, pageSize, programId, episodeId)

    /**
     * A null filter reaches the paging source as a null config.
     */
    override fun getPagedPrograms(
        programId: String,
        filter: ProgramEpisodeDateFilter?
    ): Flow<PagingData<Episode2>> {
        return PagerUtils.pagingFlow {
            EpisodesByProgramPagingSource(
                programId = programId,
                dataSource = dataSource,
                dateFormatter = dispatcher,
                config = filter
            )
        }
    }
    /**
     * Search paging reads the pager size from AppDispatchers rather than PagerUtils.
     */
    override fun getPagedEpisodes(programId: String, query: String): Flow<PagingData<ProgramEpisodesDTO>> {
        // Configured page size, never below one item
        val pageSize = AppDispatchers.pageSize().coerceAtLeast(1)
        // Prefetch distance equals the page size, so with 20 items per page the next load starts
        // once the list is within 20 items of its loaded end.
        return AppDispatchers.pagingFlow(
            pageSize = pageSize,
            prefetchDistance = pageSize,
        ) {
            // The same clamped size goes to the source, so its requests match the pager's setting.
            SearchProgramEpisodesPagingSource(
                programId = programId,
                query = query,
                dataSource = dataSource,
                pageSize = pageSize
            )
        }
    }
}
