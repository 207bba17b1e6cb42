/*
 * Contract for fetching one page of a program's similar programs, wrapped in a base response.
 */
package com.jalvatec.kmp.program.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import app.tv.model.SimilarProgram

interface GetSimilarProgramsUseCase {
    suspend operator fun invoke(id: String, page: Int, limit: Int): Result<BaseResponse<List<SimilarProgram>>>
}
