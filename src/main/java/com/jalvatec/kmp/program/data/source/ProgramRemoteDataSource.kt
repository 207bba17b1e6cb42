package com.jalvatec.kmp.program.data.source

import app.tv.model.ProgramEpisodeDateFilter

/** منبع داده ریموت شو. */
interface ProgramRemoteDataSource {
    /**
     * Every method returns Any, so callers must cast responses themselves.
     */
    suspend fun getProgramInfo(programId: String, programSlug: String, publishType: String): Any
    suspend fun getProgramEpisodes(programId: String, seasonId: Int, order: Int, page: Int, per: Int): Any
    suspend fun getProgramEpisodesFiltered(programId: String, page: Int, per: Int, filter: ProgramEpisodeDateFilter): Any
    suspend fun getProgramSubscription(programId: String): Any
    suspend fun subscribeProgram(programId: String): Any
    suspend fun unsubscribeProgram(programId: String): Any
    suspend fun getProgramVote(programId: String): Any
    suspend fun likeProgramVote(programId: String): Any
    suspend fun dislikeProgramVote(programId: String): Any
    /**
     * Takes per before page, the reverse of the other paged calls; positional arguments must
     * follow this order.
     */
    suspend fun getSimilarPrograms(programId: String, per: Int, page: Int): Any
    suspend fun getProgramEpisodeTimeRanges(programId: String): Any
    /**
     * Page and per come before the IDs here.
     */
    suspend fun getEpisodeClips(page: Int, per: Int, programId: String, episodeId: String): Any
    suspend fun searchProgramEpisodes(page: Int, per: Int, programId: String, terms: String): Any
}
