/*
 * Declares fetching a program's detail as a ProgramVote result.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramVote

interface GetProgramDetailUseCase {
    suspend operator fun invoke(programId: String): Result<ProgramVote>
}
