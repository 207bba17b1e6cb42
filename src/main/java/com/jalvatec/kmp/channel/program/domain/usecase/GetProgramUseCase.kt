/*
 * Declares a suspend call that loads a paged program by uuid and marks one episode as current.
 */
package com.jalvatec.kmp.channel.program.domain.usecase

import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.network.data.model.BaseResponse

interface GetProgramUseCase {
    suspend fun getProgram(
        page: Int,
        limit: Int,
        uuid: String,
        episodeId: String
    ): Result<BaseResponse<Program>>
}
