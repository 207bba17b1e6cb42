package app.program.remote

import androidx.paging.PagingData
import app.tv.model.Episode2
import app.tv.model.ProgramEpisodeDateFilter
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO

/**
 * Network source for program data. The suspending fetches return ApiResult wrappers, so callers
 * must handle both the success and failure outcomes. getPagedEpisodes and getPagedPrograms do not
 * suspend and return Flows of PagingData instead. Seasons, filtered programs and programs pages
 * take a page number and a page size, so the caller sets the page boundaries.
 */
interface ProgramRemoteSource {
    /**
     * Retrieves detailed information for a specific program episode.
     */
    suspend fun fetchProgramInfo(episodeId: String, programId: String, lang: String): ApiResult<ProgramItemDTO>

    /**
     * Retrieves episodes on schedule for a given program.
     */
    suspend fun fetchProgramSchedule(id: String): ApiResult<ProgramScheduleDTO>

    /**
     * Retrieves a list of trailers available for a given program.
     */
    suspend fun fetchProgramTrailers(id: String): ApiResult<TrailerListDTO>

    /**
     * Retrieves list of genres associated with the specified program.
     */
    suspend fun fetchProgramGenres(id: String): ApiResult<GenreListDTO>

    /**
     * Retrieves list of actors starring in the specified program.
     */
    suspend fun fetchProgramActors(id: String): ApiResult<ActorListDTO>

    /**
     * Retrieves user reviews and ratings of the specified program.
     */
    suspend fun fetchProgramReviews(id: String): ApiResult<ReviewListDTO>

    /**
     * Retrieves related content recommendations for a specific program.
     */
    suspend fun fetchProgramRelated(id: String): ApiResult<RelatedListDTO>

    /**
     * Retrieves paginated list of seasons for the specified program.
     */
    suspend fun fetchProgramSeasons(id: String, page: Int, itemsPerPage: Int): ApiResult<SeasonListDTO>

    /**
     * Retrieves awards associated with the specified program.
     */
    suspend fun fetchProgramAwards(id: String): ApiResult<AwardListDTO>

    /**
     * Retrieves programs filtered by genre and sort order.
     */
    suspend fun fetchProgramsByFilter(
        page: Int,
        itemsPerPage: Int,
        genreId: String,
        sorting: String
    ): ApiResult<TVProgramsDTO>

    /**
     * Fetches paginated episodic content data stream for a given program and filter.
     */
    fun getPagedEpisodes(
        id: String,
        filter: String
    ): kotlinx.coroutines.flow.Flow<PagingData<ProgramEpisodesDTO>>

    /**
     * Fetches paginated episodic content data stream with date filtering.
     */
    fun getPagedPrograms(
        categoryId: String,
        filter: ProgramEpisodeDateFilter
    ): kotlinx.coroutines.flow.Flow<PagingData<Episode2>>

    /**
     * Retrieves paginated list of programs.
     */
    suspend fun fetchProgramsPage(
        slug: String,
        page: Int,
        pageSize: Int,
        mapping: Int,
        pageRateType: Int
    ): ApiResult<TVProgramsDTO>
}
