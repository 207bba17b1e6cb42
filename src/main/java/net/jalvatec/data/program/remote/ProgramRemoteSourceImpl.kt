/*
 * Wraps one ApiService program request in a cold Flow that emits the API response unchanged,
 * without retrying or mapping it.
 */
package net.jalvatec.data.program.remote

import network.ApiResponse
import co.cytadex.networking.response.BaseResponse
import net.jalvatec.data.sharemodel.program.GetProgramResponse
import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ProgramRemoteSourceImpl(
    private val apiService: ApiService,
) : ProgramRemoteSource {

    override fun getProgramById(
        programId: String,
        offset: Int,
        from: Int
    ): Flow<ApiResponse<BaseResponse<GetProgramResponse>>> = flow {
        // The request runs only when the flow is collected, and runs again on each new collection.
        emit(apiService.getProgram(programId, offset, from))
    }

}
