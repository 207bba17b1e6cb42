package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramResult

interface GetProgramDetailUseCase {
    suspend operator fun invoke(programId: String): Result<ProgramResult>
}
