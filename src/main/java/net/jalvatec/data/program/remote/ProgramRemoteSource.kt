package net.jalvatec.data.program.remote

import co.cytadex.networking.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import net.jalvatec.data.sharemodel.program.GetProgramResponse
import network.ApiResponse

/** A programme with its episodes, as [ProgramRemoteSourceImpl] fetches it. */
interface ProgramRemoteSource {
    fun getProgramById(programId: String, offset: Int, from: Int): Flow<ApiResponse<BaseResponse<GetProgramResponse>>>
}
