/*
 * Delegates program lookups to the ProgramRemoteSource given at construction and returns its
 * Result unchanged, so callers of ProgramRepository receive every success and failure exactly as
 * the source produced it.
 */
package com.jalvatec.kmp.channel.program.data.repository

import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse
import com.jalvatec.kmp.channel.program.data.source.ProgramRemoteSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import repository.ProgramRepository

class ProgramRepositoryImpl(
    private val remoteSource: ProgramRemoteSource
) : ProgramRepository {

    override suspend fun getProgramById(
        programId: String,
        firstEpisodes: Int,
        episodeOffset: Int
    ): Result<BaseResponse<GetProgramResponse>> {
        return remoteSource.getProgramById(programId, firstEpisodes, episodeOffset)
    }
}
