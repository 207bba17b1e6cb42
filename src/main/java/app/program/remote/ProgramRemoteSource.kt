package app.program.remote

import androidx.paging.PagingData
import app.tv.model.Episode2
import app.tv.model.ProgramEpisodeDateFilter
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.program.data.model.EpisodeWithClipsDTO
import com.jalvatec.kmp.program.data.model.ProgramDTO
import com.jalvatec.kmp.program.data.model.ProgramEpisodeTimeRangesDTO
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import com.jalvatec.kmp.program.data.model.ProgramSubscriptionDTO
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO
import com.jalvatec.kmp.program.data.model.SimilarProgramDTO

/**
 * Program data. The suspending fetches return Result wrappers, so callers
 * must handle both the success and failure outcomes. getPagedEpisodes and getPagedPrograms do not
 * suspend and return Flows of PagingData instead. Seasons, filtered programs and programs pages
 * take a page number and a page size, so the caller sets the page boundaries.
 */
interface ProgramRemoteSource {
    /**
     * Retrieves detailed information for a specific program episode.
     */
    suspend fun fetchProgramInfo(id: String, from: String?, to: String?): Result<BaseResponse<ProgramEpisodeTimeRangesDTO>>

    /**
     * Retrieves episodes on schedule for a given program.
     */
    suspend fun fetchProgramSchedule(id: String): Result<BaseResponse<Unit>>

    /**
     * Retrieves a list of trailers available for a given program.
     */
    suspend fun fetchProgramTrailers(programId: String): Result<BaseResponse<ProgramSubscriptionDTO>>

    /**
     * Retrieves list of genres associated with the specified program.
     */
    suspend fun fetchProgramGenres(id: String): Result<BaseResponse<ProgramVoteDTO>>

    /**
     * Retrieves list of actors starring in the specified program.
     */
    suspend fun fetchProgramActors(id: String): Result<BaseResponse<Unit>>

    /**
     * Retrieves user reviews and ratings of the specified program.
     */
    suspend fun fetchProgramReviews(id: String): Result<BaseResponse<ProgramVoteDTO>>

    /**
     * Retrieves related content recommendations for a specific program.
     */
    suspend fun fetchProgramRelated(id: String): Result<BaseResponse<ProgramDTO>>

    /**
     * Retrieves paginated list of seasons for the specified program.
     */
    suspend fun fetchProgramSeasons(id: String, page: Int, itemsPerPage: Int): Result<BaseResponse<List<SimilarProgramDTO>>>

    /**
     * Retrieves awards associated with the specified program.
     */
    suspend fun fetchProgramAwards(id: String): Result<BaseResponse<ProgramVoteDTO>>

    /**
     * Retrieves programs filtered by genre and sort order.
     */
    suspend fun fetchProgramsByFilter(
        page: Int,
        pageSize: Int,
        programId: String,
        episodeId: String
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>>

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
        programId: String,
        filter: ProgramEpisodeDateFilter?
    ): kotlinx.coroutines.flow.Flow<PagingData<Episode2>>

    /**
     * Retrieves paginated list of programs.
     */
    suspend fun fetchProgramsPage(
        id: String,
        page: Int,
        pageSize: Int,
        clipsPage: Int,
        clipsPageSize: Int
    ): Result<BaseResponse<List<EpisodeWithClipsDTO>>>
}
