/*
 * Declares fetching a program wrapped in a BaseResponse whose body may be null.
 */
package com.jalvatec.kmp.program.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import app.tv.model.ProgramResult

interface GetProgramUseCase {
    suspend operator fun invoke(programId: String): Result<BaseResponse<ProgramResult?>>
}
