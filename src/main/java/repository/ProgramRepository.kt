package repository

import com.jalvatec.kmp.channel.program.data.model.GetProgramResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * A programme with its first episodes, as the remote source gives it.
 */
interface ProgramRepository {
    suspend fun getProgramById(
        programId: String,
        firstEpisodes: Int,
        episodeOffset: Int
    ): Result<BaseResponse<GetProgramResponse>>
}
