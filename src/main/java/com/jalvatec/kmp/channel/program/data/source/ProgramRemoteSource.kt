/*
 * Declares the suspending contract for fetching one program with a count and an offset of
 * episodes, wrapped in a Result.
 */
package com.jalvatec.kmp.channel.program.data.source

import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

interface ProgramRemoteSource {
    suspend fun getProgramById(
        programId: String,
        firstEpisodes: Int,
        episodeOffset: Int
    ): Result<BaseResponse<GetProgramResponse>>
}
