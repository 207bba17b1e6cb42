/*
 * Declares loading one page of a program's clips, grouped by episode.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramClipsPage

interface GetProgramClipsUseCase {
    suspend operator fun invoke(page: Int, programId: String): Result<ProgramClipsPage>
}
