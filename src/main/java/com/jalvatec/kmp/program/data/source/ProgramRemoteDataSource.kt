/*
 * Declares the remote calls for programs: details, similar programs, clips, filtered and searched
 * episodes, episode time ranges, subscriptions and votes. Each one suspends and returns a Result
 * wrapping a BaseResponse, so callers unwrap both layers.
 */
package com.jalvatec.kmp.program.data.source

import app.tv.model.ProgramEpisodeDateFilter
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.program.data.model.EpisodeWithClipsDTO
import com.jalvatec.kmp.program.data.model.ProgramDTO
import com.jalvatec.kmp.program.data.model.ProgramEpisodeSearchDTO
import com.jalvatec.kmp.program.data.model.ProgramEpisodeTimeRangesDTO
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO
import com.jalvatec.kmp.program.data.model.ProgramSubscriptionDTO
import com.jalvatec.kmp.program.data.model.ProgramVoteDTO
import com.jalvatec.kmp.program.data.model.SimilarProgramDTO

/** منبع داده ریموت شو. */
interface ProgramRemoteDataSource {
    /**
     * Either timestamp bound may be passed as null.
     */
    suspend fun getEpisodeTimeRanges(programId: String, startTs: String?, endTs: String?): Result<BaseResponse<ProgramEpisodeTimeRangesDTO>>
    /**
     * Callers supply four counts: page, pageSize, clipsPerEpisode and episodesPerClipPage.
     */
    suspend fun getProgramClips(programId: String, page: Int, pageSize: Int, clipsPerEpisode: Int, episodesPerClipPage: Int): Result<BaseResponse<List<EpisodeWithClipsDTO>>>
    suspend fun unsubscribeProgram(programId: String): Result<BaseResponse<Unit>>
    suspend fun getProgramSubscription(programId: String): Result<BaseResponse<ProgramSubscriptionDTO>>
    suspend fun likeProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>>
    suspend fun subscribeProgram(programId: String): Result<BaseResponse<Unit>>
    suspend fun getProgramVote(contentId: String): Result<BaseResponse<ProgramVoteDTO>>
    suspend fun getProgramById(programId: String): Result<BaseResponse<ProgramDTO>>
    suspend fun getSimilarPrograms(programId: String, page: Int, pageSize: Int): Result<BaseResponse<List<SimilarProgramDTO>>>
    /**
     * Keyed by programUuid, whereas liking and reading a vote take contentId.
     */
    suspend fun dislikeProgramVote(programUuid: String): Result<BaseResponse<ProgramVoteDTO>>
    /**
     * Page arguments come before the ids here, the reverse of getProgramClips, so positional calls
     * must follow this order.
     */
    suspend fun getEpisodeClips(clipsPage: Int, clipsPageSize: Int, programId: String, episodeId: String): Result<BaseResponse<List<EpisodeWithClipsDTO>>>
    /**
     * Paged by a from offset and a size, not by a page number.
     */
    suspend fun searchEpisodes(from: Int, size: Int, programId: String, query: String): Result<BaseResponse<ProgramEpisodeSearchDTO>>
    /**
     * dateFilter is nullable, so a request may carry no date filter.
     */
    suspend fun getProgramEpisodesFiltered(programId: String, page: Int, size: Int, dateFilter: ProgramEpisodeDateFilter?): Result<BaseResponse<List<ProgramEpisodesDTO>>>
}
